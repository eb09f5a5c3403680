/*
 * Lets the user pick a region in three levels: tapping a province loads its cities, tapping a city
 * loads its areas, and any number of areas can be toggled on or off. Taps go from each adapter's
 * click handler to the view model's request methods. The answers come back through three LiveData
 * observers, and each one fills its matching adapter. Selection is kept on each RegionModel's
 * selected flag, while mRegionModel holds the last province or city tapped. Confirm returns the
 * chosen areas, or that last region if no area is on, as the activity result and closes the
 * screen.
 */
package com.dev.module.course.teacher.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dev.module.course.common.activity.BaseActivity
import com.dev.module.course.network.DataState
import com.dev.module.course.network.data.DataCallBack
import com.dev.module.course.network.data.RegionModel
import com.dev.module.course.teacher.R
import com.dev.module.course.teacher.databinding.ActivityTecSelectorBinding
import com.dev.module.course.teacher.databinding.ItemSelectorRegionBinding
import com.dev.module.course.teacher.viewmodel.TecSelectorViewModel
import com.dev.module.course.ui.recycler.AppViewHolder
import com.dev.module.course.ui.recycler.adapter.AppSingleTypeAdapter
import com.dev.module.course.ui.recycler.decoration.AppGridItemDecoration
import com.dev.module.course.ui.recycler.decoration.AppLinearItemDecoration
import com.dev.module.course.utils.setOnClickWithView
import com.dev.module.course.utils.setOnClickWithViews
import com.dev.module.course.utils.toColorValue
import com.dev.module.course.utils.toast
import java.util.ArrayList

class TecSelectorAreaActivity : BaseActivity<ActivityTecSelectorBinding>(), View.OnClickListener {

    /**
     * Used by the province and city tap handlers, which call its request methods, and by the
     * observers bound in onInitFromActivityCreate.
     */
    private val mTecSelectorViewModel: TecSelectorViewModel by viewModels()

    /**
     * Last province or city tapped. It is null until the first tap, and confirm refuses to return
     * a result while it is null.
     */
    private var mRegionModel: RegionModel? = null

    override fun generateBinding(layoutInflater: LayoutInflater): ActivityTecSelectorBinding {
        return ActivityTecSelectorBinding.inflate(layoutInflater)
    }

    /**
     * Wires the back views and confirm button to onClick, gives each list its adapter and attaches
     * the three observers, then starts the chain by asking for provinces. Cities and areas are
     * only ever requested from taps.
     */
    override fun onInitFromActivityCreate(savedInstanceState: Bundle?) {
        mBinding.run {
            activityToolbar.activityTitle.text = getString(R.string.text_class_area)
            setOnClickWithViews(
                this@TecSelectorAreaActivity,
                activityToolbar.imageBack,
                activityToolbar.textBack,
                textConfirm
            )

            recyclerViewProvince.run {
                layoutManager = LinearLayoutManager(this@TecSelectorAreaActivity)
                addItemDecoration(
                    AppLinearItemDecoration(
                        this@TecSelectorAreaActivity,
                        RecyclerView.VERTICAL,
                        R.dimen.dp_1,
                        R.color.divider_gray
                    )
                )
                adapter = mProvinceAdapter
            }

            recyclerViewCity.run {
                layoutManager = LinearLayoutManager(this@TecSelectorAreaActivity)
                addItemDecoration(
                    AppLinearItemDecoration(
                        this@TecSelectorAreaActivity,
                        RecyclerView.VERTICAL,
                        R.dimen.dp_1,
                        R.color.divider_gray
                    )
                )
                adapter = mCityAdapter
            }

            // The area list pairs a linear layout manager with a grid decoration that uses one-dp
            // sizes for both of its dimension arguments.
            recyclerViewList.run {
                layoutManager = LinearLayoutManager(this@TecSelectorAreaActivity)
                addItemDecoration(
                    AppGridItemDecoration(
                        this@TecSelectorAreaActivity,
                        RecyclerView.VERTICAL,
                        R.dimen.dp_1,
                        R.dimen.dp_1
                    )
                )
                adapter = mListAdapter
            }
        }

        mTecSelectorViewModel.mProvinceRegionsLiveData.observe(this, mProvinceObservable)
        mTecSelectorViewModel.mCityRegionsLiveData.observe(this, mCityObservable)
        mTecSelectorViewModel.mAreaLiveData.observe(this, mAreaObservable)
        //请求
        mTecSelectorViewModel.requestProvinces()
    }

    /**
     * On success the rows go to the province adapter with true, the same call the province handler
     * makes with an empty array to clear the area list. Any other state shows the attached
     * exception's message as a toast, and does nothing if no exception is attached.
     */
    private val mProvinceObservable by lazy {
        Observer<DataCallBack<Array<RegionModel>>> {
            when (it.dataState) {
                is DataState.Success -> {
                    it.data?.let { data ->
                        mProvinceAdapter.addItemsAndNotify(data, true)
                    }
                }
                else -> it.exception?.let { e -> e.eMessage.toast(this@TecSelectorAreaActivity) }
            }
        }
    }
    /**
     * Same handling as the province observer, but it feeds the city list; it receives the answer
     * to each province tap's requestCities.
     */
    private val mCityObservable by lazy {
        Observer<DataCallBack<Array<RegionModel>>> {
            when (it.dataState) {
                is DataState.Success -> {
                    it.data?.let { data ->
                        mCityAdapter.addItemsAndNotify(data, true)
                    }
                }
                else -> it.exception?.let { e -> e.eMessage.toast(this@TecSelectorAreaActivity) }
            }
        }
    }
    /**
     * Feeds the area list with the answer to each city tap's requestAreas. These rows are what
     * confirm later filters by their selected flag.
     */
    private val mAreaObservable by lazy {
        Observer<DataCallBack<Array<RegionModel>>> {
            when (it.dataState) {
                is DataState.Success -> it.data?.let { data -> mListAdapter.addItemsAndNotify(data, true) }
                else -> it.exception?.let { e -> e.eMessage.toast(this@TecSelectorAreaActivity) }
            }
        }
    }

    private val mProvinceAdapter by lazy {
        object : AppSingleTypeAdapter<RegionModel, ItemSelectorRegionBinding>() {
            /**
             * Index of the selected province, or -1 for none. The bound check in the tap handler
             * skips the deselect step when it is -1 or past the end of the current list.
             */
            private var mProvinceSPos = -1

            override fun getItemViewBinding(inflater: LayoutInflater, parent: ViewGroup): ItemSelectorRegionBinding {
                return ItemSelectorRegionBinding.inflate(inflater, parent, false)
            }

            override fun onItemBindViewHolder(
                holder: AppViewHolder<ItemSelectorRegionBinding>,
                item: RegionModel,
                position: Int
            ) {
                holder.binding.textRegion.run {
                    // The colour is read from the row's selected flag, so the selection only shows
                    // after the rebind that notifyItemChanged triggers.
                    setTextColor((if (item.selected) R.color.green else R.color.black).toColorValue(this@TecSelectorAreaActivity))
                    text = item.name
                }
            }

            override fun onInitFromViewHolderCreated(holder: AppViewHolder<ItemSelectorRegionBinding>) {
                holder.setOnClick(mOnclick)
                setOnClickWithView(holder, holder.itemView)
            }

            private val mOnclick: (vb: ItemSelectorRegionBinding, v: View, position: Int) -> Unit =
                { _, _, position ->
                    if (mProvinceSPos != position) {

                        if (data.size > mProvinceSPos && mProvinceSPos >= 0) {
                            data[mProvinceSPos].selected = false
                            notifyItemChanged(mProvinceSPos)
                        }

                        data[position].let {
                            it.selected = true
                            // A province tap overwrites any earlier city choice and drops its
                            // areas, so confirm falls back to this province until a city is tapped
                            // again.
                            mRegionModel = it
                            mListAdapter.addItemsAndNotify(emptyArray(), true)

                            notifyItemChanged(position)
                            // The id is sent as a string. The city list keeps its old rows until
                            // the answer arrives through mCityObservable.
                            mTecSelectorViewModel.requestCities(it.id.toString())
                        }

                        mProvinceSPos = position
                    }
                }
        }
    }

    private val mCityAdapter by lazy {
        object : AppSingleTypeAdapter<RegionModel, ItemSelectorRegionBinding>() {
            /**
             * Index of the last city tapped, or -1 until the first tap. The bound check in the tap
             * handler skips the deselect when it is -1 or past the list's end.
             */
            private var mCitySPos = -1

            override fun getItemViewBinding(inflater: LayoutInflater, parent: ViewGroup): ItemSelectorRegionBinding {
                return ItemSelectorRegionBinding.inflate(inflater, parent, false)
            }

            override fun onItemBindViewHolder(
                holder: AppViewHolder<ItemSelectorRegionBinding>,
                item: RegionModel,
                position: Int
            ) {
                holder.binding.textRegion.run {
                    setTextColor((if (item.selected) R.color.green else R.color.black).toColorValue(this@TecSelectorAreaActivity))
                    text = item.name
                }
            }

            override fun onInitFromViewHolderCreated(holder: AppViewHolder<ItemSelectorRegionBinding>) {
                holder.setOnClick(mOnclick)
                setOnClickWithView(holder, holder.itemView)
            }

            private val mOnclick: (vb: ItemSelectorRegionBinding, v: View, position: Int) -> Unit =
                { _, _, position ->
                    // Checked on the row, as a province tap loads a new list under the old index.
                    if (!data[position].selected) {

                        if (data.size > mCitySPos && mCitySPos >= 0) {
                            data[mCitySPos].selected = false
                            notifyItemChanged(mCitySPos)
                        }

                        data[position].let {
                            it.selected = true
                            // A city tap replaces the province in mRegionModel, so confirming with
                            // no area on returns this city.
                            mRegionModel = it

                            notifyItemChanged(position)
                            // The area list is not cleared here; it changes only when
                            // mAreaObservable gets the answer.
                            mTecSelectorViewModel.requestAreas(it.id.toString())
                        }

                        mCitySPos = position
                    }
                }
        }
    }

    private val mListAdapter by lazy {
        object : AppSingleTypeAdapter<RegionModel, ItemSelectorRegionBinding>() {

            override fun getItemViewBinding(inflater: LayoutInflater, parent: ViewGroup): ItemSelectorRegionBinding {
                return ItemSelectorRegionBinding.inflate(inflater, parent, false)
            }

            override fun onItemBindViewHolder(
                holder: AppViewHolder<ItemSelectorRegionBinding>,
                item: RegionModel,
                position: Int
            ) {
                holder.binding.textRegion.run {
                    setTextColor((if (item.selected) R.color.green else R.color.black).toColorValue(this@TecSelectorAreaActivity))
                    text = item.name
                }
            }

            override fun onInitFromViewHolderCreated(holder: AppViewHolder<ItemSelectorRegionBinding>) {
                holder.setOnClick(mOnclick)
                setOnClickWithView(holder, holder.itemView)
            }

            /**
             * Area rows toggle independently, so any number can be on. This handler neither
             * touches mRegionModel nor sends a request.
             */
            private val mOnclick: (vb: ItemSelectorRegionBinding, v: View, position: Int) -> Unit =
                { _, _, position ->
                    data[position].let {
                        it.selected = !it.selected
                        notifyItemChanged(position)
                    }
                }
        }
    }

    override fun onClick(v: View?) {
        when(v){
            mBinding.activityToolbar.imageBack, mBinding.activityToolbar.textBack -> onBackPressed()
            // Confirm needs at least one province or city tap; the back views just leave without
            // setting a result.
            mBinding.textConfirm -> if (mRegionModel != null) {
                // Collects the areas that are on into a new ArrayList, which becomes the result
                // list.
                val content = mListAdapter.data.filterTo(ArrayList<RegionModel>()) {
                    it.selected
                }
                // With no area on, the result falls back to the last province or city. Example:
                // province P, city C, areas A1 and A3 on gives [A1, A3]. With no area on it gives
                // [C]. A province tap after that clears the areas and gives [P].
                if (content.isEmpty()){
                    content += mRegionModel!!
                }

                setResult(Activity.RESULT_OK, Intent().apply {
                    // The caller reads the list back under this key when the result code is
                    // RESULT_OK.
                    putExtra("arg_tec_select_content", content)
                })
                finish()
            }else {
                // No province or city has been tapped yet, so only a toast is shown and the screen
                // stays open.
                getString(R.string.toast_piano_selected).toast(this)
            }
        }
    }
}
