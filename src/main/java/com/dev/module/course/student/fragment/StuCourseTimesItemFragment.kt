/*
 * Shows a weekly timetable picker: a header row with one cell per day, and below it a grid of time
 * slots with one column per day. The day models come in through newInstance. When the view is
 * built, the grid is filled row by row from each day's time list, and each slot's timeType string
 * decides its colours and what a tap does. Assigning mEnableSelectedTimeModel marks which slots
 * can be picked. A tap flips a pickable slot between FREE and COURSE and reports it to the
 * callback, while FRZEE slots ignore taps.
 */
package com.dev.module.course.student.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.dev.module.course.common.fragment.BaseFragment
import com.dev.module.course.data.DateWeekModel
import com.dev.module.course.network.data.TimeModel
import com.dev.module.course.student.R
import com.dev.module.course.student.databinding.FragmentStuCourseTimeItemBinding
import com.dev.module.course.student.databinding.ItemCourseTimeBinding
import com.dev.module.course.student.databinding.ItemWeekBinding
import com.dev.module.course.ui.ItemWidgetHelperImpl
import com.dev.module.course.ui.recycler.adapter.AppSingleTypeAdapter
import com.dev.module.course.ui.recycler.AppViewHolder
import com.dev.module.course.utils.setOnClickWithView
import com.dev.module.course.utils.toColorValue

class StuCourseTimesItemFragment : BaseFragment<FragmentStuCourseTimeItemBinding>() {

    /**
     * Set only by newInstance. When it is null, taps still toggle slots but no one is told.
     */
    private var mCallBack: OnCourseTimesItemCallBack? = null


    /**
     * Each entry is one day and one grid column. Its time list must hold at least 15 slots,
     * because onInitViewFromViewCreated reads indices 0 to 14 of it.
     */
    lateinit var mDateWeekModels: ArrayList<DateWeekModel>


    /**
     * Setting this rewrites the state of every slot already in the adapter, so picks made by
     * tapping are lost: matched slots become FREE and all others FRZEE.
     */
    var mEnableSelectedTimeModel: ArrayList<TimeModel>? = null
        set(value) {

            // Freeze every slot, then re-enable the ones matching a selectable time
            mCourseTimeAdapter.data.forEach { ti ->

                ti.timeType = "FRZEE"

                // A null or empty list leaves every slot frozen.
                value?.takeIf {
                    it.isNotEmpty()
                }?.also {

                    for (enableTime in it) {
                        // Slots match only on both start and end time, so a slot with the same
                        // start but a different end stays frozen.
                        if (enableTime.startTime == ti.startTime && enableTime.endTime == ti.endTime) {
                            ti.convertOther(enableTime)
                            ti.timeType = "FREE"
                            // Only the first matching entry is copied into the slot.
                            break
                        }

                    }

                }


            }

            mCourseTimeAdapter.notifyDataSetChanged()

            // The value is stored after the pass. Before the view exists the adapter data is
            // empty, so only this value is kept for later.
            field = value


        }

    private val mCourseTimeAdapter by lazy {

        object : AppSingleTypeAdapter<TimeModel, ItemCourseTimeBinding>() {


            /**
             * Toggles FREE and COURSE in place and then reports the model, so the callback sees
             * the new timeType. FRZEE slots neither change nor report anything.
             */
            private val mOnclick: (ItemCourseTimeBinding, View, Int) -> Unit =
                { _, view, position ->

                    val model = data[position]

                    when (model.timeType) {
                        "FREE" -> {
                            model.timeType = "COURSE"
                            notifyItemChanged(position)

                            mCallBack?.onCourseTimesItemClick(model)

                        }

                        "COURSE" -> {
                            model.timeType = "FREE"
                            notifyItemChanged(position)
                            mCallBack?.onCourseTimesItemClick(model)
                        }

                        "FRZEE" -> {

                        }

                    }


                }


            override fun getItemViewBinding(
                inflater: LayoutInflater,
                parent: ViewGroup
            ): ItemCourseTimeBinding {

                return ItemCourseTimeBinding.inflate(inflater, parent, false)

            }

            override fun onInitFromViewHolderCreated(holder: AppViewHolder<ItemCourseTimeBinding>) {

                holder.setOnClick(mOnclick)

                holder.setOnClickWithView(holder.itemView)

            }

            override fun onItemBindViewHolder(
                holder: AppViewHolder<ItemCourseTimeBinding>,
                item: TimeModel,
                position: Int
            ) {

                // Fallback colours for any timeType other than the three known strings.
                var bgColor = R.color.color_ffe5c3
                var txtColor = R.color.white

                when (item.timeType) {
                    "FREE" -> {
                        bgColor = R.color.white
                        txtColor = R.color.black

                    }

                    "COURSE" -> {
                        bgColor = R.color.green
                        txtColor = R.color.white
                    }

                    "FRZEE" -> {
                        bgColor = R.color.gray_light
                        txtColor = R.color.white
                    }

                }

                holder.binding.textTime.apply {
                    setBackgroundColor(bgColor.toColorValue(requireContext()))
                    setTextColor(txtColor.toColorValue(requireContext()))
                    text = item.timeName
                }

            }

        }

    }

    override fun generateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentStuCourseTimeItemBinding {
        return FragmentStuCourseTimeItemBinding.inflate(inflater, container, false)
    }

    override fun onInitViewFromViewCreated(argumentState: Bundle?) {
        // Rebuilt by the system without newInstance: its fields and callback are gone, so it shows
        // nothing; its host page is replaced as well.
        if (!::mDateWeekModels.isInitialized) return

        mBinding.container.resetContainerItem(mDateWeekModels.size)
        mBinding.container.mItemWidgetHelper = mItemWidgetHelper

        for (i in 0 until mDateWeekModels.size) {
            mBinding.container.addItem(mDateWeekModels[i])
        }

        mBinding.recyclerView.apply {

            removeDefaultAnimator()
            removePullShadow()
            resetDefaultFocusable()
            setHasFixedSize(true)

            // The span count equals the number of days. With 7 days, slot 9 in the list lands in
            // row 1, column 2, under the third day.
            layoutManager =
                GridLayoutManager(
                    requireContext(),
                    mDateWeekModels.size
                )

            adapter = mCourseTimeAdapter


        }

        // The adapter lives as long as the fragment rather than the view, so it is emptied first
        // to avoid stacking a second copy of the grid when the view is rebuilt.
        mCourseTimeAdapter.data.clear()
        (0 until 15).forEach {
            (0 until mDateWeekModels.size).forEach { ti ->

                mCourseTimeAdapter.addItem(mDateWeekModels[ti].time[it])

            }
        }

        mCourseTimeAdapter.notifyDataSetChanged()
        // applies the times pushed before this page's view existed
        mEnableSelectedTimeModel?.let { mEnableSelectedTimeModel = it }

    }



    private val mItemWidgetHelper by lazy {
        object : ItemWidgetHelperImpl<DateWeekModel> {
            override fun createItemView(
                inflater: LayoutInflater,
                parent: ViewGroup,
                item: DateWeekModel
            ): View {

                // Same text setup as initItemView, applied to a freshly inflated header cell.
                ItemWeekBinding.inflate(inflater, parent, false).apply {
                    textDate.text = getMMddDateFormat(item)
                    textWeek.text = item.week

                }.also {
                    return it.root
                }


            }

            override fun initItemView(view: View, item: DateWeekModel, position: Int) {
                ItemWeekBinding.bind(view).apply {
                    textDate.text = getMMddDateFormat(item)
                    textWeek.text = item.week

                }
            }

            override fun onItemClick(view: View?, item: DateWeekModel, position: Int) {

            }

            fun getMMddDateFormat(item: DateWeekModel): String {
                // Drops the first five characters of the date. A date shorter than five characters
                // throws.
                return item.date.substring(5, item.date.length)
            }
        }
    }

    companion object {

        fun newInstance(
            dateWeekModels: ArrayList<DateWeekModel>,
            callBack: OnCourseTimesItemCallBack? = null
        ): StuCourseTimesItemFragment {

            return StuCourseTimesItemFragment().apply {

                mCallBack = callBack
                mDateWeekModels = dateWeekModels

            }

        }

    }

    /**
     * Called once for each tap on a FREE or COURSE slot, after its timeType has flipped.
     */
    interface OnCourseTimesItemCallBack {
        fun onCourseTimesItemClick(timeModel: TimeModel)
    }
}
