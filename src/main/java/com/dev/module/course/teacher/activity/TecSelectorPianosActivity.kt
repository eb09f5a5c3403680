/*
 * Lets the user pick one piano by drilling down three lists: provinces, then the cities of the
 * chosen province, then the pianos of the chosen city. It returns that piano to the calling
 * screen. Each list's row taps ask the shared view model for the next level. The view model's
 * LiveData feeds each result back into the next adapter through a matching observer. The only
 * state shared across the lists is mPianoModel, which a piano tap sets and every province or city
 * tap clears, so confirm can only return a piano chosen after the latest region change.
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
import com.dev.module.course.common.activity.BaseActivity
import com.dev.module.course.network.DataState
import com.dev.module.course.network.data.DataCallBack
import com.dev.module.course.network.data.PianoModel
import com.dev.module.course.network.data.RegionModel
import com.dev.module.course.teacher.R
import com.dev.module.course.teacher.databinding.ActivityTecSelectorBinding
import com.dev.module.course.teacher.databinding.ItemSelectorPianoBinding
import com.dev.module.course.teacher.databinding.ItemSelectorRegionBinding
import com.dev.module.course.teacher.viewmodel.TecSelectorViewModel
import com.dev.module.course.ui.recycler.AppViewHolder
import com.dev.module.course.ui.recycler.adapter.AppSingleTypeAdapter
import com.dev.module.course.ui.recycler.decoration.AppLinearItemDecoration
import com.dev.module.course.utils.setOnClickWithView
import com.dev.module.course.utils.setOnClickWithViews
import com.dev.module.course.utils.toColorValue
import com.dev.module.course.utils.toast

class TecSelectorPianosActivity : BaseActivity<ActivityTecSelectorBinding>(), View.OnClickListener {
    /**
     * The piano chosen in the last list. It is null until a piano row is tapped and again after
     * any province or city tap, and confirm will not finish while it is null.
     */
    private var mPianoModel: PianoModel? = null

    /**
     * The viewModels delegate scopes it to this activity, so it and its LiveData outlive
     * configuration changes of the activity.
     */
    private val mTecSelectorViewModel: TecSelectorViewModel by viewModels()

    override fun generateBinding(layoutInflater: LayoutInflater): ActivityTecSelectorBinding {
        return ActivityTecSelectorBinding.inflate(layoutInflater)
    }

    /**
     * The three lists are set up the same way: vertical layout, 1dp gray dividers and a lazy
     * adapter. Their adapters are attached before the observers are registered and before
     * provinces are requested.
     */
    override fun onInitFromActivityCreate(savedInstanceState: Bundle?) {
        mBinding.activityToolbar.activityTitle.text = getString(R.string.text_piano_number)
        setOnClickWithViews(
            mBinding.activityToolbar.imageBack,
            mBinding.activityToolbar.textBack,
            mBinding.textConfirm
        )

        mBinding.recyclerViewProvince.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerViewProvince.addItemDecoration(
            AppLinearItemDecoration(
                this,
                LinearLayoutManager.VERTICAL, R.dimen.dp_1, R.color.divider_gray
            )
        )
        mBinding.recyclerViewProvince.adapter = mProvinceAdapter

        mBinding.recyclerViewCity.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerViewCity.addItemDecoration(
            AppLinearItemDecoration(
                this,
                LinearLayoutManager.VERTICAL, R.dimen.dp_1, R.color.divider_gray
            )
        )
        mBinding.recyclerViewCity.adapter = mCityAdapter

        mBinding.recyclerViewList.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerViewList.addItemDecoration(
            AppLinearItemDecoration(
                this,
                LinearLayoutManager.VERTICAL, R.dimen.dp_1, R.color.divider_gray
            )
        )
        mBinding.recyclerViewList.adapter = mListAdapter

        // Observing with the activity as owner delivers results only while it is at least started,
        // and drops the observers when it is destroyed.
        mTecSelectorViewModel.mProvinceRegionsLiveData.observe(this, mProvinceObservable)
        mTecSelectorViewModel.mCityRegionsLiveData.observe(this, mCityObservable)
        mTecSelectorViewModel.mPianosLiveData.observe(this, mPianoObservable)

        // Only provinces are requested here; cities and pianos are requested from the row taps in
        // the adapters below.
        mTecSelectorViewModel.requestProvinces()
    }

    /**
     * The back icon and back text both act as the system back. Confirm either toasts a prompt and
     * stays, or ends with RESULT_OK carrying the chosen piano.
     */
    override fun onClick(v: View?) {
        if (v == mBinding.activityToolbar.imageBack || v == mBinding.activityToolbar.textBack) {
            onBackPressed()
        } else if (v == mBinding.textConfirm) {
            if (mPianoModel == null) {
                getString(R.string.toast_piano_selected).toast(this)
                return
            }
            val resultIntent = Intent()
            // The caller reads the result under this key.
            resultIntent.putExtra("arg_tec_select_content", mPianoModel)
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
    }

    /**
     * The three observers share one shape. A Success with data pushes the array into its adapter.
     * Any other state shows the exception's message if there is one. A non-success state without
     * an exception, or a Success with null data, leaves the list untouched.
     */
    private val mProvinceObservable by lazy {
        Observer<DataCallBack<Array<RegionModel>>> {
            if (it.dataState is DataState.Success) {
                if (it.data != null) {
                    mProvinceAdapter.addItemsAndNotify(it.data!!, true)
                }
            } else {
                if (it.exception != null) {
                    it.exception!!.eMessage.toast(this@TecSelectorPianosActivity)
                }
            }
        }
    }
    private val mCityObservable by lazy {
        Observer<DataCallBack<Array<RegionModel>>> {
            if (it.dataState is DataState.Success) {
                if (it.data != null) {
                    mCityAdapter.addItemsAndNotify(it.data!!, true)
                }
            } else {
                if (it.exception != null) {
                    it.exception!!.eMessage.toast(this@TecSelectorPianosActivity)
                }
            }
        }
    }
    private val mPianoObservable by lazy {
        Observer<DataCallBack<Array<PianoModel>>> {
            if (it.dataState is DataState.Success) {
                if (it.data != null) {
                    mListAdapter.addItemsAndNotify(it.data!!, true)
                }
            } else {
                if (it.exception != null) {
                    it.exception!!.eMessage.toast(this@TecSelectorPianosActivity)
                }
            }
        }
    }

    /**
     * Province list; mProvinceSPos is the index of the highlighted row, and -1 before the first
     * tap.
     */
    private val mProvinceAdapter by lazy {
        object : AppSingleTypeAdapter<RegionModel, ItemSelectorRegionBinding>() {
            private var mProvinceSPos = -1

            override fun getItemViewBinding(
                inflater: LayoutInflater,
                parent: ViewGroup
            ): ItemSelectorRegionBinding = ItemSelectorRegionBinding.inflate(inflater, parent, false)

            /**
             * Each holder gets the adapter's click lambda and uses its whole row view as the click
             * target; the lambda receives the tapped position.
             */
            override fun onInitFromViewHolderCreated(holder: AppViewHolder<ItemSelectorRegionBinding>) {
                holder.setOnClick(mOnclick)
                holder.setOnClickWithView(holder.itemView)
            }

            /**
             * Selected rows draw in green and others in black. The flag lives on the model item,
             * so the rebind after notifyItemChanged is what repaints a row.
             */
            override fun onItemBindViewHolder(
                holder: AppViewHolder<ItemSelectorRegionBinding>,
                item: RegionModel,
                position: Int
            ) {
                holder.binding.textRegion.setTextColor(
                    if (item.selected) {
                        R.color.green.toColorValue(this@TecSelectorPianosActivity)
                    } else {
                        R.color.black.toColorValue(this@TecSelectorPianosActivity)
                    }
                )
                holder.binding.textRegion.text = item.name
            }

            /**
             * Example: with row 0 highlighted, tapping row 2 unflags and redraws row 0, then flags
             * and redraws row 2. It also drops any chosen piano, requests cities with row 2's id
             * and stores 2. Tapping row 2 again does nothing.
             */
            private val mOnclick = { _: ItemSelectorRegionBinding, _: View?, position: Int ->
                if (position != mProvinceSPos) {
                    // The size check keeps the stored index inside the current list before it is
                    // used to unflag a row.
                    if (mProvinceSPos >= 0 && data.size > mProvinceSPos) {
                        data[mProvinceSPos].selected = false
                        notifyItemChanged(mProvinceSPos)
                    }
                    val dItem = data[position]
                    dItem.selected = true
                    // Clearing it makes confirm show the prompt until a piano is tapped again
                    // under the new province.
                    mPianoModel = null
                    notifyItemChanged(position)
                    mTecSelectorViewModel.requestCities(dItem.id.toString())
                    mProvinceSPos = position
                }
            }
        }
    }

    /**
     * City list. It works like the province list, but its taps request pianos for the city's id.
     * mCitySPos keeps its value when a new province's cities arrive.
     */
    private val mCityAdapter by lazy {
        object : AppSingleTypeAdapter<RegionModel, ItemSelectorRegionBinding>() {
            private var mCitySPos = -1

            override fun getItemViewBinding(
                inflater: LayoutInflater,
                parent: ViewGroup
            ): ItemSelectorRegionBinding = ItemSelectorRegionBinding.inflate(inflater, parent, false)

            override fun onInitFromViewHolderCreated(holder: AppViewHolder<ItemSelectorRegionBinding>) {
                holder.setOnClick(mOnclick)
                holder.setOnClickWithView(holder.itemView)
            }

            override fun onItemBindViewHolder(
                holder: AppViewHolder<ItemSelectorRegionBinding>,
                item: RegionModel,
                position: Int
            ) {
                holder.binding.textRegion.setTextColor(
                    if (item.selected) {
                        R.color.green.toColorValue(this@TecSelectorPianosActivity)
                    } else {
                        R.color.black.toColorValue(this@TecSelectorPianosActivity)
                    }
                )
                holder.binding.textRegion.text = item.name
            }

            private val mOnclick = { _: ItemSelectorRegionBinding, _: View?, position: Int ->
                // Checked on the row, as a province tap loads a new list under the old index.
                if (!data[position].selected) {
                    // After a new city list arrives, mCitySPos may point at a row of that new
                    // list; the size check stops it from indexing past the end.
                    if (mCitySPos >= 0 && data.size > mCitySPos) {
                        data[mCitySPos].selected = false
                        notifyItemChanged(mCitySPos)
                    }
                    val dItem = data[position]
                    dItem.selected = true
                    // Clearing it here means a piano from the previously chosen city cannot be
                    // confirmed once another city is picked.
                    mPianoModel = null
                    notifyItemChanged(position)
                    mTecSelectorViewModel.requestPianos(dItem.id.toString())
                    mCitySPos = position
                }
            }
        }
    }

    /**
     * Piano list. Unlike the other two, a tap issues no request and instead sets mPianoModel,
     * which confirm returns.
     */
    private val mListAdapter by lazy {
        object : AppSingleTypeAdapter<PianoModel, ItemSelectorPianoBinding>() {
            private var mListSPos = -1

            override fun getItemViewBinding(
                inflater: LayoutInflater,
                parent: ViewGroup
            ): ItemSelectorPianoBinding = ItemSelectorPianoBinding.inflate(inflater, parent, false)

            override fun onInitFromViewHolderCreated(holder: AppViewHolder<ItemSelectorPianoBinding>) {
                holder.setOnClick(mOnclick)
                holder.setOnClickWithView(holder.itemView)
            }

            override fun onItemBindViewHolder(
                holder: AppViewHolder<ItemSelectorPianoBinding>,
                item: PianoModel,
                position: Int
            ) {
                holder.binding.textPiano.setTextColor(
                    if (item.selected) {
                        R.color.green.toColorValue(this@TecSelectorPianosActivity)
                    } else {
                        R.color.black.toColorValue(this@TecSelectorPianosActivity)
                    }
                )
                // Rows show the piano's cname field rather than a name field.
                holder.binding.textPiano.text = item.cname
            }

            private val mOnclick = { _: ItemSelectorPianoBinding, _: View?, position: Int ->
                // Checked on the row, as a city tap loads a new list under the old index.
                if (!data[position].selected) {
                    // mListSPos survives a reload of pianos for another city, so the same size
                    // check guards the old index against the shorter list.
                    if (mListSPos >= 0 && data.size > mListSPos) {
                        data[mListSPos].selected = false
                        notifyItemChanged(mListSPos)
                    }
                    val dItem = data[position]
                    dItem.selected = true
                    // This is the only place mPianoModel becomes non-null, so confirm can succeed
                    // only after a piano row tap.
                    mPianoModel = dItem
                    notifyItemChanged(position)
                    mListSPos = position
                }
            }
        }
    }
}
