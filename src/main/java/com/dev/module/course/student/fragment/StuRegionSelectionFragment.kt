/*
 * Shows the piano rooms of a chosen province or city and lets a student pick one, passing the
 * results to an optional callback. The region comes either from the JSON stored under
 * key_region_ids, read when the view is created, or from the region dialog's confirm callback.
 * Both paths call the view model's requestPianos, and its LiveData fills the adapter and passes
 * the teacher list on. Clicking a row that isn't highlighted only records its position and
 * requests course times; the highlight moves when those times arrive. The confirmed region is
 * written back to storage as JSON in onDestroy.
 */
package com.dev.module.course.student.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.dev.module.course.common.dialog.ConfirmCancelDialogFragment
import com.dev.module.course.common.fragment.BaseVMFragment
import com.dev.module.course.network.NetworkManager
import com.dev.module.course.network.data.CityRegionModel
import com.dev.module.course.network.data.DataCallBack
import com.dev.module.course.network.data.PianoInfo
import com.dev.module.course.network.data.PianoModel
import com.dev.module.course.network.data.ProvinceRegionModel
import com.dev.module.course.network.data.RegionIds
import com.dev.module.course.network.data.TeacherModel
import com.dev.module.course.network.data.TimeModel
import com.dev.module.course.network.DataState
import com.dev.module.course.student.R
import com.dev.module.course.student.databinding.FragmentStuRegionSelectionBinding
import com.dev.module.course.student.databinding.ItemPianoBinding
import com.dev.module.course.student.dialog.StuRegionDialogFragment
import com.dev.module.course.student.viewmodel.StuRegionViewModel
import com.dev.module.course.ui.recycler.AppViewHolder
import com.dev.module.course.ui.recycler.adapter.AppSingleTypeAdapter
import com.dev.module.course.ui.recycler.decoration.AppLinearItemDecoration
import com.dev.module.course.utils.getStorage
import com.dev.module.course.utils.putStorage
import com.dev.module.course.utils.setOnClickWithView
import com.dev.module.course.utils.setOnClickWithViews
import com.dev.module.course.utils.toColorValue
import com.dev.module.course.utils.toStringValue
import com.dev.module.course.utils.toast

/**
 * @Description 学员地区、琴房选择页面
 */
class StuRegionSelectionFragment : BaseVMFragment<FragmentStuRegionSelectionBinding, StuRegionViewModel>(),
    View.OnClickListener, StuRegionDialogFragment.OnStuRegionDialogCallBack {
    companion object {
        /**
         * Tags under which the confirm and region dialogs are shown in childFragmentManager.
         */
        const val TAG_CONFIRM_DIALOG: String = "confirm_dialog"
        const val TAG_REGION_DIALOG: String = "region_dialog"

        /**
         * Dates and callback are assigned to fields of the new instance rather than put in its
         * arguments; mStartDate and mEndDate are lateinit, so they must be set before any row
         * click sends a course-time request.
         */
        fun newInstance(
            startDate: String,
            endDate: String,
            callback: OnStuRegionSelectionCallBack? = null,
        ): StuRegionSelectionFragment {
            // TODO 这种传值方式能随着旋屏销毁重建吗？？？
            val fragment = StuRegionSelectionFragment()
            fragment.mStartDate = startDate
            fragment.mEndDate = endDate
            fragment.mCallback = callback
            return fragment
        }
    }

    /**
     * Receives the teachers that come with each piano list, and later the chosen piano together
     * with its course times.
     */
    interface OnStuRegionSelectionCallBack {
        fun onTeacherInfoList(teacherModels: Array<TeacherModel>?)
        fun onPianoCourseTimesList(pianoModel: PianoModel, pianoCourseTimes: Array<TimeModel>?)
    }

    private var mCallback: OnStuRegionSelectionCallBack? = null
    private lateinit var mStartDate: String
    private lateinit var mEndDate: String
    /**
     * mPianoSPos is the highlighted row, -1 when there is none; mPianoClickPos is the row whose
     * course times are awaited, 0 before any click and -1 after a region change.
     */
    private var mPianoSPos: Int = -1
    private var mPianoClickPos = 0

    /**
     * A single dialog instance is kept for the fragment's lifetime and shown again on each tap of
     * the region label.
     */
    private val mRegionDialog: StuRegionDialogFragment by lazy { StuRegionDialogFragment() }
    /**
     * Holds the last confirmed region; it keeps its defaults until onRegionConfirmClick fills it,
     * and onDestroy persists it only when provinceId is not -1.
     */
    private val mRegionIds: RegionIds by lazy { RegionIds() }
    private val mPianoObservable: Observer<DataCallBack<PianoInfo>> by lazy {
        object : Observer<DataCallBack<PianoInfo>> {
            override fun onChanged(back: DataCallBack<PianoInfo>) {
                if (back.dataState is DataState.Success) {
                    val pianos = back.data?.centerRoomInfos
                    val teacherModels = back.data?.teacherInfos
                    // Rebuilds the list from scratch and clears every selected flag, so no row is
                    // highlighted after a new list arrives; mPianoSPos itself is reset by
                    // onRegionConfirmClick, not here.
                    mPianoAdapter.data.clear()
                    if (!pianos.isNullOrEmpty()) {
                        for (piano in pianos) {
                            piano.selected = false
                            mPianoAdapter.addItem(piano)
                        }
                    }
                    mPianoAdapter.notifyDataSetChanged()
                    mBinding.textCount.text = getString(R.string.text_count_piano, mPianoAdapter.data.size)
                    // Teachers are passed on even when the room list is null or empty.
                    mCallback?.onTeacherInfoList(teacherModels)
                } else {
                    // On failure the list is left as it was and only the exception's message is
                    // toasted.
                    back.exception?.let { it.eMessage.toast(requireContext()) }
                }
            }
        }
    }
    private val mPianoCourseTimeObservable: Observer<DataCallBack<Array<TimeModel>>> by lazy {
        object : Observer<DataCallBack<Array<TimeModel>>> {
            override fun onChanged(back: DataCallBack<Array<TimeModel>>) {
                if (back.dataState is DataState.Success) {
                    // mPianoClickPos is -1 after a region change, so times asked for in the old
                    // region are dropped.
                    if (mPianoClickPos < 0) return
                    mPianoAdapter.data.let {
                        // The old highlight is cleared only when one exists (not -1) and the list
                        // still has that many rows.
                        if (it.size > mPianoSPos && mPianoSPos >= 0) {
                            it[mPianoSPos].selected = false
                            mPianoAdapter.notifyItemChanged(mPianoSPos)
                        }
                        // Example: row 2 highlighted and row 5 clicked; when the times arrive, row
                        // 2 is cleared, row 5 is set, mPianoSPos becomes 5 and the callback gets
                        // row 5's model with the times.
                        val piano = it[mPianoClickPos].also { pianoItem ->
                            pianoItem.selected = true
                            mPianoAdapter.notifyItemChanged(mPianoClickPos)
                            mPianoSPos = mPianoClickPos
                        }
                        mCallback?.onPianoCourseTimesList(piano, back.data)
                    }
                } else {
                    back.exception?.let { it.eMessage.toast(requireContext()) }
                }
            }
        }
    }
    private val mPianoAdapter: AppSingleTypeAdapter<PianoModel, ItemPianoBinding> by lazy {
        object : AppSingleTypeAdapter<PianoModel, ItemPianoBinding>() {
            private val OnclickCallBack = { binding: ItemPianoBinding, view: View, position: Int ->
                if (mPianoSPos != position) {
                    mPianoClickPos = position
                    data[mPianoClickPos].let {
                        // The request is built from the room's rid as a string and the fragment's
                        // start and end dates.
                        mViewModel.requestCourseTimes(
                            it.rid.toString(), mStartDate, mEndDate
                        )
                    }
                }
            }

            override fun getItemViewBinding(
                inflater: LayoutInflater, parent: ViewGroup,
            ): ItemPianoBinding = ItemPianoBinding.inflate(inflater, parent, false)

            override fun onInitFromViewHolderCreated(holder: AppViewHolder<ItemPianoBinding>) {
                holder.setOnClick(OnclickCallBack)
                setOnClickWithView(holder, holder.itemView)
            }

            override fun onItemBindViewHolder(
                holder: AppViewHolder<ItemPianoBinding>, item: PianoModel, position: Int,
            ) {
                // Selected rows show green text and a green image background; other rows show
                // black text on light gray.
                val textColor = if (item.selected) R.color.green else R.color.black
                val imageColor = if (item.selected) R.color.green else R.color.gray_light
                holder.binding.also {
                    it.image.setBackgroundColor(imageColor.toColorValue(requireContext()))
                    it.textPianoName.setTextColor(textColor.toColorValue(requireContext()))
                    it.textPianoRename.setTextColor(textColor.toColorValue(requireContext()))
                    it.textPianoName.text = item.cname
                    it.textPianoRename.text = item.rname
                }
            }
        }
    }

    override fun getViewModelClazz() = StuRegionViewModel::class.java

    override fun generateBinding(
        layoutInflater: LayoutInflater, container: ViewGroup?,
    ): FragmentStuRegionSelectionBinding =
        FragmentStuRegionSelectionBinding.inflate(layoutInflater, container, false)

    override fun onInitViewFromViewCreated(argumentState: Bundle?) {
        mBinding.also {
            // The back arrow, the back text and the region label all go to onClick.
            val views = arrayOf(it.imageBack, it.textBack, it.textRegion)
            setOnClickWithViews(this, *views)
            it.textCount.text = getString(R.string.text_count_piano, 0)
            it.recyclerView.run {
                removeDefaultAnimator()
                layoutManager = LinearLayoutManager(requireContext())
                addItemDecoration(
                    AppLinearItemDecoration(
                        requireContext(), LinearLayoutManager.VERTICAL, R.dimen.dp_1, R.color.divider_gray
                    )
                )
                adapter = mPianoAdapter
            }
        }
        mViewModel.run {
            // Both observers are registered with the fragment itself as lifecycle owner, once each
            // time the view is created.
            mPianosLiveData.observe(this@StuRegionSelectionFragment, mPianoObservable)
            mPianoCourseTimeLiveData.observe(this@StuRegionSelectionFragment, mPianoCourseTimeObservable)
        }
        // 获取 存储的地区Id
        getStorage("key_region_ids", requireContext())?.let {
            if (it.isNotEmpty()) {
                val regionIds = NetworkManager.oGson.fromJson(it, RegionIds::class.java)
                // A cityId of -1 means no city was chosen, so it falls back to provinceId:
                // {provinceId 3, cityId -1} gives 3, {3, 7} gives 7, and a null cityId stays null.
                val cityOrProvinceId = if (regionIds.cityId == null || regionIds.cityId != -1) {
                    regionIds.cityId
                } else regionIds.provinceId
                // The piano request is skipped when the resolved id is null or -1; otherwise the
                // id is sent as a string.
                if (cityOrProvinceId != null && cityOrProvinceId != -1) {
                    mViewModel.requestPianos(cityOrProvinceId.toString())
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            mBinding.imageBack, mBinding.textBack -> {
                // 显示退出课程提示
                ConfirmCancelDialogFragment.newInstance(R.string.dialog_title_exit_course.toStringValue(requireContext()))
                    .show(childFragmentManager, TAG_CONFIRM_DIALOG)
            }

            mBinding.textRegion -> {
                // 地区选择 dialog
                mRegionDialog.run {
                    // The callback is set again before every show, so confirmations reach this
                    // fragment instance.
                    mCallBack = this@StuRegionSelectionFragment
                    show(this@StuRegionSelectionFragment.childFragmentManager, TAG_REGION_DIALOG)
                }
            }
        }
    }

    override fun onRegionConfirmClick(
        provinceSM: ProvinceRegionModel, citySM: CityRegionModel?,
    ) {
        mPianoSPos = -1  // 地区切换后(只要发起网络请求)，重置钢琴item选择位置
        mPianoClickPos = -1
        mRegionIds.run {
            provinceId = provinceSM.id
            // -1 marks a province-only choice, the value that the restore logic in
            // onInitViewFromViewCreated reads as a fallback to provinceId.
            cityId = if (citySM == null) -1 else citySM.id
        }
        // The city id is used when a city was chosen; otherwise the province id is sent.
        val cityOrProvinceId = if (citySM == null) provinceSM.id else citySM.id
        mViewModel.requestPianos(cityOrProvinceId.toString())
    }

    /**
     * 是否已选择钢琴
     */
    fun isPianoItemSelected(): Boolean {
        // True only after some row's course times have arrived and no region change has happened
        // since.
        return mPianoSPos >= 0
    }

    override fun onDestroy() {
        // 记住 地区（未选择时保留已存储的地区）
        if (mRegionIds.provinceId != -1) NetworkManager.oGson.toJson(mRegionIds).let {
            // The JSON is written under the same key that onInitViewFromViewCreated reads on the
            // next start.
            putStorage("key_region_ids", it)
        }
        super.onDestroy()
    }
}
