/*
 * Shows a side-panel dialog where the user picks a province and then, optionally, a city, and
 * hands the pair to a callback on confirm. Province data comes from StuRegionViewModel's LiveData
 * and is reused when already loaded. Tapping a province marks and stores it and asks the view
 * model for its cities, whose LiveData fills the second list. Assigning either region array
 * rebuilds that list and drops its selection, and a new province array also empties the city list.
 * The views are bound in onCreateDialog before any array is assigned, because both setters touch
 * the lateinit RecyclerViews.
 */
package com.dev.module.course.student.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.dev.module.course.common.BaseApplication
import com.dev.module.course.network.DataState
import com.dev.module.course.network.data.CityRegionModel
import com.dev.module.course.network.data.DataCallBack
import com.dev.module.course.network.data.ProvinceRegionModel
import com.dev.module.course.student.R
import com.dev.module.course.student.databinding.ItemRegionBinding
import com.dev.module.course.student.viewmodel.StuRegionViewModel
import com.dev.module.course.ui.recycler.AppRecyclerView
import com.dev.module.course.ui.recycler.AppViewHolder
import com.dev.module.course.ui.recycler.adapter.AppSingleTypeAdapter
import com.dev.module.course.ui.recycler.decoration.AppLinearItemDecoration
import com.dev.module.course.utils.setOnClickWithView
import com.dev.module.course.utils.setOnClickWithViews
import com.dev.module.course.utils.toColorValue
import com.dev.module.course.utils.toStringValue
import com.dev.module.course.utils.toast

class StuRegionDialogFragment : DialogFragment() , View.OnClickListener{

    /**
     * Set by the host before showing; while null, a confirm with a province chosen only dismisses
     * the dialog.
     */
    var mCallBack : OnStuRegionDialogCallBack? = null
    private lateinit var mCloseView : FrameLayout
    private lateinit var mConfirmView : AppCompatTextView
    private lateinit var mProvinceView : AppRecyclerView
    private lateinit var mCityView : AppRecyclerView
    private val mRegionViewModel : StuRegionViewModel by viewModels()

    /**
     * Adapter position of the highlighted province, -1 meaning none; the click handler uses it to
     * find the row to un-highlight.
     */
    private var mProvinceSPos = -1
    private var mCitySPos = -1

    /**
     * Chosen province and city as read by the confirm click; the city may stay null and is still
     * reported.
     */
    internal var mProvinceSModel : ProvinceRegionModel? = null
    internal var mCitySModel : CityRegionModel? = null

    private var mProvinceRegion : Array<ProvinceRegionModel>? = null
        set(value) {
            // The first assignment wires the layout manager, divider and adapter, so later
            // assignments only swap rows and never stack a second divider.
            if (mProvinceView.adapter == null) {
                mProvinceView.layoutManager = LinearLayoutManager(requireContext())
                mProvinceView.addItemDecoration(mItemDecoration)
                mProvinceView.adapter = mProvinceAdapter
            }
            mProvinceSPos = -1
            // Goes through the city setter, so the city rows and the picked city are cleared along
            // with the provinces.
            mCityRegion = null
            mProvinceAdapter.data.clear()
            if (!value.isNullOrEmpty()){
                value.forEach {
                    // Models can come back from the view model's cached LiveData still flagged
                    // from an earlier use, so every flag is cleared before the rows are shown
                    // green.
                    model -> model.selected = false
                    mProvinceAdapter.addItem(model)
                }
            }
            mProvinceAdapter.notifyDataSetChanged()
            field = value
        }

    private var mCityRegion : Array<CityRegionModel>? = null
        set(value) {
            if (mCityView.adapter == null) {
                mCityView.layoutManager = LinearLayoutManager(requireContext())
                mCityView.addItemDecoration(mItemDecoration)
                mCityView.adapter = mCityAdapter
            }
            mCitySPos = -1
            // A city picked from the old list does not belong to the new one.
            mCitySModel = null
            mCityAdapter.data.clear()
            if (!value.isNullOrEmpty()){
                value.forEach {
                    model -> model.selected = false
                    mCityAdapter.addItem(model)
                }
            }
            mCityAdapter.notifyDataSetChanged()
            field = value
        }

    private val mProvinceObservable : Observer<DataCallBack<Array<ProvinceRegionModel>>> by lazy {
        Observer<DataCallBack<Array<ProvinceRegionModel>>> {
            // On success the province list is replaced; on failure the list is left as it is and
            // only the exception message is toasted.
            if (it.dataState is DataState.Success){
                mProvinceRegion = it.data
            }else{
                it.exception?.apply {
                    eMessage.toast(requireContext())
                }
            }
        }
    }

    private val mCityObservable : Observer<DataCallBack<Array<CityRegionModel>>> by lazy {
        Observer<DataCallBack<Array<CityRegionModel>>> {
            if (it.dataState is DataState.Success){
                // A result the view model already holds is delivered to this observer when it is
                // registered, so a success only fills the list once a province is chosen.
                if (mProvinceSModel != null) mCityRegion = it.data
            }else{
                // On failure the city list takes whatever data came with the error, which is
                // cleared when that is null or empty.
                mCityRegion = it.data
                it.exception?.apply {
                    eMessage.toast(requireContext())
                }
            }
        }
    }

    private val mProvinceAdapter : AppSingleTypeAdapter<ProvinceRegionModel , ItemRegionBinding> by lazy {
        object:AppSingleTypeAdapter<ProvinceRegionModel , ItemRegionBinding>(){

            /**
             * Tapping the row already selected does nothing. For example, with row 2 selected and
             * row 5 tapped, row 2 turns black, row 5 turns green and is stored, and cities are
             * requested with row 5's id.
             */
            private val mOnclick : (
                binding: ItemRegionBinding,
                view: View,
                position: Int
            ) -> Unit = { _, _, position ->
                if (position != mProvinceSPos){
                    // The range check covers the -1 start value and a stale position that lies
                    // past the end of a shorter list.
                    if (data.size > mProvinceSPos && mProvinceSPos >= 0) {
                        data[mProvinceSPos].selected = false
                        notifyItemChanged(mProvinceSPos)
                    }
                    val province = data[position]
                    province.selected = true
                    mProvinceSModel = province
                    notifyItemChanged(position)
                    // The reply reaches mCityObservable, which replaces the city rows and clears
                    // any city picked under the previous province.
                    mRegionViewModel.requestCities(province.id.toString())
                    mProvinceSPos = position
                }
            }

            override fun getItemViewBinding(
                layoutInflater: LayoutInflater,
                parent: ViewGroup
            ): ItemRegionBinding {
                return ItemRegionBinding.inflate(layoutInflater,parent,false)
            }

            override fun onInitFromViewHolderCreated(holder: AppViewHolder<ItemRegionBinding>) {
                // The same handler is attached to each holder once at creation, and the position
                // is supplied per click, so recycled rows stay correct.
                holder.setOnClick(mOnclick)
                holder.setOnClickWithView(holder.itemView)
            }

            override fun onItemBindViewHolder(
                holder: AppViewHolder<ItemRegionBinding>,
                item: ProvinceRegionModel,
                position: Int
            ) {
                holder.binding.textRegion.apply {
                    // Green marks the selected row and black the rest; the colour is set on every
                    // bind, so recycled views never keep a stale highlight.
                    setTextColor((if (item.selected) R.color.green else R.color.black).toColorValue(requireContext()))
                    text = item.name
                }
            }
        }
    }

    private val mCityAdapter : AppSingleTypeAdapter<CityRegionModel , ItemRegionBinding> by lazy {
        object:AppSingleTypeAdapter<CityRegionModel , ItemRegionBinding>(){

            private val mOnclick : (
                binding: ItemRegionBinding,
                view: View,
                position: Int
            ) -> Unit = { _, _, position ->
                if (mCitySPos != position){
                    if (data.size > mCitySPos && mCitySPos >= 0) {
                        data[mCitySPos].selected = false
                        notifyItemChanged(mCitySPos)
                    }
                    val city = data[position]
                    mCitySModel = city
                    city.selected = true
                    notifyItemChanged(position)
                    mCitySPos = position
                }
            }

            override fun getItemViewBinding(
                layoutInflater: LayoutInflater,
                parent: ViewGroup
            ): ItemRegionBinding {
                return ItemRegionBinding.inflate(layoutInflater,parent,false)
            }

            override fun onInitFromViewHolderCreated(holder: AppViewHolder<ItemRegionBinding>) {
                holder.setOnClick(mOnclick)
                holder.setOnClickWithView(holder.itemView)
            }

            override fun onItemBindViewHolder(
                holder: AppViewHolder<ItemRegionBinding>,
                item: CityRegionModel,
                position: Int
            ) {
                holder.binding.textRegion.apply {
                    setTextColor((if (item.selected) R.color.green else R.color.black).toColorValue(requireContext()))
                    text = item.name
                }
            }
        }
    }

    private val mItemDecoration : AppLinearItemDecoration by lazy {
        AppLinearItemDecoration(requireContext(), LinearLayoutManager.VERTICAL,R.dimen.dp_1,R.color.divider_gray)
    }

    override fun onClick(v: View?) {
        when(v){
            mCloseView -> {
                this.dismiss()
            }

            mConfirmView -> {
                // A province is required before confirming, otherwise a hint is toasted and the
                // dialog stays open.
                mProvinceSModel?.apply {
                    mCallBack?.onRegionConfirmClick(this,mCitySModel)
                    this@StuRegionDialogFragment.dismiss()
                } ?: R.string.toast_region_select.toStringValue(requireContext()).toast(requireContext())
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog is built by hand from the layout instead of onCreateView, so the views are
        // found here on the inflated root.
        val dialog = Dialog(requireContext(), R.style.dialogStyle)
        val view = layoutInflater.inflate(R.layout.dialog_stu_region, null, false)
        mCloseView = view.findViewById(R.id.layout_close)!!
        mConfirmView = view.findViewById(R.id.text_confirm)!!
        mProvinceView = view.findViewById(R.id.recycler_province)!!
        mCityView = view.findViewById(R.id.recycler_city)!!
        // Turning off item animations avoids the default change animation on the two rows redrawn
        // per tap.
        mCityView.removeDefaultAnimator()
        mProvinceView.removeDefaultAnimator()
        setOnClickWithViews(mCloseView, mConfirmView)
        dialog.setCancelable(false)
        // A tap outside the panel still closes it.
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.apply {
            attributes?.apply {
                windowAnimations = R.style.dialogAnim
                // Docks the window to the start edge, so with the width set in onStart it opens as
                // a side panel.
                gravity = Gravity.START
            }
        }
        dialog.setContentView(view)
        // Registered with the fragment as owner, so updates stop when the fragment is destroyed.
        mRegionViewModel.mProvinceRegionsLiveData.observe(this,mProvinceObservable)
        val value = mRegionViewModel.mProvinceRegionsLiveData.value?.data
        // Only an empty cache triggers a network request; a cached list is shown again with the
        // old selection cleared.
        if (value.isNullOrEmpty()){
            mRegionViewModel.requestProvinces()
        }else{
            mProvinceSModel?.selected = false
            mProvinceSModel = null
            mProvinceRegion = value
        }

        // The city list starts empty until a province is tapped, before the city observer is
        // attached.
        mCitySModel = null
        mCityRegion = null
        mRegionViewModel.mCityRegionsLiveData.observe(this,mCityObservable)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // The size is applied here because the window exists by this point, while the attributes
        // set in onCreateDialog do not include a size.
        dialog?.apply {
            window?.let {
                // side panel: 30% of the screen width, full height
                it.setLayout((BaseApplication.instance.mScreenWidth * 1.2F / 4).toInt(), ViewGroup.LayoutParams.MATCH_PARENT)
                // A transparent window background lets the layout's own background show, without
                // the default dialog frame.
                it.setBackgroundDrawableResource(R.color.transparent)
            }
        }
    }

    /**
     * Called on confirm with a province that is never null and a city that is null when none was
     * picked.
     */
    interface OnStuRegionDialogCallBack{
        fun onRegionConfirmClick(provinceSM : ProvinceRegionModel, citySM : CityRegionModel?)
    }
}
