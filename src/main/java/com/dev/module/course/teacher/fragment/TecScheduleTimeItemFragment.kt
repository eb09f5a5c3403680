/*
 * Shows a weekly timetable as a grid: a header row with one label per day, and under it one
 * colored cell per day and time slot, with the color chosen by the cell's timeType. Tapping a cell
 * does one of three things: it switches between FREE and OWNER when editing is on, passes COURSE
 * cells to the host, or, for FRZEE cells, asks the view model for courses and opens an invitation
 * dialog from the reply. The host must create the page through newInstance so the days and
 * callback exist before the view is built.
 */
package com.dev.module.course.teacher.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.dev.module.course.common.fragment.BaseVMFragment
import com.dev.module.course.data.DateWeekModel
import com.dev.module.course.network.DataState
import com.dev.module.course.network.data.DataCallBack
import com.dev.module.course.network.data.DataListModel
import com.dev.module.course.network.data.TecCourseModel
import com.dev.module.course.network.data.TimeModel
import com.dev.module.course.teacher.R
import com.dev.module.course.teacher.databinding.FragmentTecScheduleTimeItemBinding
import com.dev.module.course.teacher.databinding.ItemTecScheduleTimeBinding
import com.dev.module.course.teacher.databinding.ItemTecWeekBinding
import com.dev.module.course.teacher.dialog.CourseInvitedDialogFragment
import com.dev.module.course.teacher.viewmodel.TecCourseViewModel
import com.dev.module.course.ui.ItemWidgetHelperImpl
import com.dev.module.course.ui.recycler.AppViewHolder
import com.dev.module.course.ui.recycler.adapter.AppSingleTypeAdapter
import com.dev.module.course.utils.setOnClickWithView
import com.dev.module.course.utils.toColorValue
import com.dev.module.course.utils.toast
import java.util.ArrayList

/**
 * Serves as the invitation dialog's callback, so the dialog's action can be passed on to the host.
 */
class TecScheduleTimeItemFragment :
    BaseVMFragment<FragmentTecScheduleTimeItemBinding, TecCourseViewModel>(),
    CourseInvitedDialogFragment.OnCourseInvitedCallBack {

    /**
     * Set only by newInstance. Reading it before that throws, so the view setup skips a page
     * that the system rebuilt.
     */
    lateinit var mDateWeekModels: ArrayList<DateWeekModel>

    /**
     * Gates only the FREE/OWNER switch in the click handler; COURSE and FRZEE cells react whatever
     * its value.
     */
    var mScheduleUpdateEnable = false

    var mEnableCourseTimeModels: Array<TimeModel>? = null
        set(value) {
            // Every cell is first reset to OWNER. A cell whose start and end times both equal an
            // entry in the new array then takes that entry's data through convertOther, and only
            // the first match is used. With a null or empty array, all cells end as OWNER. Before
            // the view is built there are no cells yet, so only the field is stored.
            mCourseTimeAdapter.data.forEach {
                it.timeType = "OWNER"
                if (value.isNullOrEmpty()) {
                    return@forEach
                }
                for (other in value) {
                    if (other.startTime == it.startTime && other.endTime == it.endTime) {
                        it.convertOther(other)
                        break
                    }
                }
            }
            mCourseTimeAdapter.notifyDataSetChanged()
            field = value
        }

    /**
     * Only newInstance sets it, so it is null after a system rebuild; every use goes through ?.
     */
    private var mCallBack: OnTecScheduleTimeCallBack? = null


    override fun getViewModelClazz(): Class<TecCourseViewModel> {
        return TecCourseViewModel::class.java
    }


    override fun generateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTecScheduleTimeItemBinding {
        return FragmentTecScheduleTimeItemBinding.inflate(inflater, container, false)
    }

    override fun onInitViewFromViewCreated(argumentState: Bundle?) {
        // Rebuilt by the system without newInstance: no days to show; its host replaces it.
        if (!::mDateWeekModels.isInitialized) return
        // The header gets one label per day, built by mItemWidgetHelper.
        mBinding.container.apply {
            resetContainerItem(mDateWeekModels.size)
            mItemWidgetHelper = this@TecScheduleTimeItemFragment.mItemWidgetHelper
            mDateWeekModels.forEach {
                addItem(it)
            }
        }
        mBinding.recyclerView.apply {
            removeDefaultAnimator()
            removePullShadow()
            resetDefaultFocusable()
            setHasFixedSize(true)
            // The span count equals the number of days, so each row of cells lines up under the
            // header labels.
            layoutManager = GridLayoutManager(requireContext(), mDateWeekModels.size)
            adapter = mCourseTimeAdapter
        }
        // One grid row per time slot, one column per day; a view made again starts from no cells
        mCourseTimeAdapter.data.clear()
        // Cells are added row by row, so position p holds slot p / days of day p % days. With 7
        // days, position 9 is slot 1 of day 2. Each day's time list needs at least 15 entries, or
        // the indexing throws.
        for (i in 0 until 15) {
            for (j in 0 until mDateWeekModels.size) {
                mCourseTimeAdapter.addItem(mDateWeekModels[j].time[i])
            }
        }
        mCourseTimeAdapter.notifyDataSetChanged()
        // Assigning the field to itself runs the setter again, so a value set before the view
        // existed is applied to the cells just built.
        mEnableCourseTimeModels?.let { mEnableCourseTimeModels = it }

        mViewModel.mTecCoursesLiveData.observe(this, mTecTecCourseObservable)
    }

    /**
     * 刷新课表到页面
     */
    fun updateTimeModels() {
        // Redraws every cell, for use after the host has changed the cell data from outside.
        mCourseTimeAdapter.notifyDataSetChanged()
    }

    private val mTecTecCourseObservable: Observer<DataCallBack<DataListModel<TecCourseModel>>> by lazy {
        Observer<DataCallBack<DataListModel<TecCourseModel>>> {
            // On success an empty or missing list only shows a toast. Otherwise only the first
            // course is offered in the dialog.
            if (it.dataState is DataState.Success) {
                val list = it.data?.list
                if (!list.isNullOrEmpty()) {
                    CourseInvitedDialogFragment.newInstance(list[0], this@TecScheduleTimeItemFragment)
                        .show(childFragmentManager, null)

                } else {
                    getString(R.string.toast_course_invite_state).toast(requireContext())
                }
            } else {
                // Any state other than Success shows the exception message if there is one, and
                // nothing else.
                it.exception?.apply {
                    this.eMessage.toast(requireContext())
                }
            }
        }
    }


    private val mCourseTimeAdapter by lazy {
        object : AppSingleTypeAdapter<TimeModel, ItemTecScheduleTimeBinding>() {

            /**
             * The position is used as an index into data, so it must be the adapter position of
             * the tapped cell.
             */
            private val mOnclick: (ItemTecScheduleTimeBinding, View?, Int) -> Unit = { _, _, position ->
                val item = data[position]
                when (item.timeType) {
                    "FREE" -> {
                        // The cell's type is changed in place and redrawn before the host is told,
                        // so the host receives the item with its new type.
                        if (mScheduleUpdateEnable) {
                            item.timeType = "OWNER"
                            notifyItemChanged(position)
                            mCallBack?.onTecScheduleTimeItemClick(item)
                        }
                    }
                    "OWNER" -> {
                        if (mScheduleUpdateEnable) {
                            item.timeType = "FREE"
                            notifyItemChanged(position)
                            mCallBack?.onTecScheduleTimeItemClick(item)
                        }
                    }
                    "FRZEE" -> {
                        // The FRZEE cell itself does not change. The request's reply arrives at
                        // mTecTecCourseObservable, which opens the dialog.
                        mViewModel.requestTecCourses("WAIT_ACPT", 1)
                    }
                    "COURSE" -> {
                        mCallBack?.onTecScheduleInfoClick(item)
                    }
                    else -> {}
                }
            }

            override fun getItemViewBinding(
                inflater: LayoutInflater,
                parent: ViewGroup
            ): ItemTecScheduleTimeBinding {
                return ItemTecScheduleTimeBinding.inflate(inflater, parent, false)
            }


            override fun onInitFromViewHolderCreated(holder: AppViewHolder<ItemTecScheduleTimeBinding>) {
                // The click is wired once per holder, on its whole item view, instead of on every
                // bind.
                holder.setOnClick(mOnclick)
                holder.setOnClickWithView(holder.itemView)
            }

            override fun onItemBindViewHolder(
                holder: AppViewHolder<ItemTecScheduleTimeBinding>,
                item: TimeModel,
                position: Int
            ) {
                val textColor: Int
                val background: Int
                when (item.timeType) {
                    "FREE" -> {
                        background = R.color.white
                        textColor = R.color.black
                    }
                    "OWNER" -> {
                        background = R.color.gray_light
                        textColor = R.color.white
                    }
                    "COURSE" -> {
                        background = R.color.color_EB817F
                        textColor = R.color.white
                    }
                    else -> {
                        // FRZEE and any type not listed above share this color.
                        background = R.color.color_ffe5c3
                        textColor = R.color.white
                    }
                }
                holder.binding.textTime.apply {
                    setBackgroundColor(background.toColorValue(requireContext()))
                    setTextColor(textColor.toColorValue(requireContext()))
                    text = item.timeName
                }
            }
        }
    }

    /**
     * Builds and refreshes the header's day labels. Header clicks are ignored.
     */
    private val mItemWidgetHelper by lazy {
        object : ItemWidgetHelperImpl<DateWeekModel> {

            fun getMMddDateFormat(item: DateWeekModel): String {
                // Drops the first five characters of the date string. A date shorter than five
                // characters makes substring throw.
                return item.date.substring(5, item.date.length)
            }

            override fun onItemClick(view: View?, item: DateWeekModel, position: Int) {}

            override fun createItemView(
                inflater: LayoutInflater,
                parent: ViewGroup,
                item: DateWeekModel
            ): View {
                val itemWeekBinding = ItemTecWeekBinding.inflate(inflater, parent, false)
                itemWeekBinding.textDate.text = getMMddDateFormat(item)
                itemWeekBinding.textWeek.text = item.week
                return itemWeekBinding.root
            }

            override fun initItemView(view: View, item: DateWeekModel, position: Int) {
                // Rebinds an existing header view to a day without inflating a new one.
                val itemWeekBinding = ItemTecWeekBinding.bind(view)
                itemWeekBinding.textDate.text = getMMddDateFormat(item)
                itemWeekBinding.textWeek.text = item.week
            }

        }
    }

    /**
     * Passes the dialog's action straight on to the host.
     */
    override fun onCourseInvitedAction() {
        mCallBack?.onCourseInvitedAction()
    }


    /**
     * Implemented by the host. Time-cell taps arrive only while editing is enabled, and info taps
     * come only from COURSE cells.
     */
    interface OnTecScheduleTimeCallBack {
        fun onTecScheduleTimeItemClick(timeModel: TimeModel)

        fun onCourseInvitedAction()

        fun onTecScheduleInfoClick(timeModel: TimeModel)
    }


    companion object {
        /**
         * The only path that sets the days and the callback. A page rebuilt by the system without
         * it shows nothing.
         */
        fun newInstance(dateWeekModels: ArrayList<DateWeekModel>, callBack: OnTecScheduleTimeCallBack)
                : TecScheduleTimeItemFragment {
            val fragment = TecScheduleTimeItemFragment()
            fragment.mDateWeekModels = dateWeekModels
            fragment.mCallBack = callBack
            return fragment
        }
    }


}
