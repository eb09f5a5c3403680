/*
 * Shows a teacher's hourly schedule slots for the 21 days starting today, split into three
 * seven-day pages in a ViewPager2, and lets the teacher select slots and flip their schedule
 * state. Setup builds the day list, hands each week to a TecScheduleTimeItemFragment, wires the
 * pager and two LiveData observers, then queries the view model for the whole date range. Query
 * results are pushed to every page, while slot clicks come back through the item callback and are
 * collected in mCourseSelectedTimes. That selection is cleared on each new query. Toggling
 * mScheduleUpdateEnable flips the selected slots between OWNER and FREE and refreshes all pages.
 */
package com.dev.module.course.teacher.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dev.library.ui.AppPageLoadingFrameLayout
import com.dev.module.course.common.fragment.BaseVMFragment
import com.dev.module.course.data.DateWeekModel
import com.dev.module.course.network.DataState
import com.dev.module.course.network.data.CourseInfoModel
import com.dev.module.course.network.data.DataCallBack
import com.dev.module.course.network.data.TimeModel
import com.dev.module.course.teacher.R
import com.dev.module.course.teacher.dialog.CourseInfoDialogFragment
import com.dev.module.course.teacher.databinding.FragmentTecScheduleTimeListBinding
import com.dev.module.course.teacher.viewmodel.TecScheduleListViewModel
import com.dev.module.course.utils.setOnClickWithViews
import com.dev.module.course.utils.toast
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class TecScheduleTimeListFragment
    : BaseVMFragment<FragmentTecScheduleTimeListBinding, TecScheduleListViewModel>()
    , View.OnClickListener
    , TecScheduleTimeItemFragment.OnTecScheduleTimeCallBack {

    companion object{
        fun newInstance(callBack : OnTecScheduleTimeCallBack): TecScheduleTimeListFragment{
            val fragment = TecScheduleTimeListFragment()
            // The callback is kept only in this field, not in the arguments Bundle; while it is
            // null, selection changes are simply not forwarded.
            fragment.mCallBack = callBack
            return fragment
        }
    }

    private var mCallBack : OnTecScheduleTimeCallBack? = null
    // Filled in onInitViewFromViewCreated; requestTecQuerySchedule reads its first and last
    // entries, so it must not run before setup.
    lateinit var mDateWeekModels : ArrayList<DateWeekModel>
    //是否处于排班更新状态的开关
    var mScheduleUpdateEnable : Boolean = false
        set(value) {
            // Runs before the field is assigned and only on a real change, so setting the same
            // value twice does not flip the selected slots back.
            if (value != field) revertSelectedSchedules(value)
            field = value
        }
    //已选择的时间模型集合
    val mCourseSelectedTimes : ArrayList<TimeModel> by lazy{ ArrayList() }
    //数据源 : 三个分页，每页7天，共21天课程时间
    private val mFragmentData : ArrayList<TecScheduleTimeItemFragment> by lazy { ArrayList() }

    override fun getViewModelClazz(): Class<TecScheduleListViewModel> {
        return TecScheduleListViewModel::class.java
    }

    override fun generateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTecScheduleTimeListBinding {
        return FragmentTecScheduleTimeListBinding.inflate(inflater, container, false)
    }

    override fun onInitViewFromViewCreated(argumentState: Bundle?) {
        // Cleared first so that a recreated view does not append a second set of pages.
        mFragmentData.clear()
        mDateWeekModels = provideWeekDate()
        val fragment1 = TecScheduleTimeItemFragment.newInstance(ArrayList(),this)
        val fragment2 = TecScheduleTimeItemFragment.newInstance(ArrayList(),this)
        val fragment3 = TecScheduleTimeItemFragment.newInstance(ArrayList(),this)
        // Indexes 0 to 6 go to the first page, 7 to 13 to the second and 14 to 20 to the third.
        mDateWeekModels.forEachIndexed { index, dateWeekModel ->
            when {
                index < 7 -> {
                    fragment1.mDateWeekModels.add(dateWeekModel)
                }
                index < 14 -> {
                    fragment2.mDateWeekModels.add(dateWeekModel)
                }
                else -> {
                    fragment3.mDateWeekModels.add(dateWeekModel)
                }
            }
        }
        mBinding.textYear.text = Calendar.getInstance().get(Calendar.YEAR).toString()
        setOnClickWithViews(this, mBinding.textPre, mBinding.textNext)
        mBinding.viewPager2.adapter = mFragmentStateAdapter
        mBinding.textPre.isEnabled = false
        mBinding.textNext.isEnabled = mFragmentData.size > 1
        mBinding.viewPager2.registerOnPageChangeCallback(mPageChangeCallback)
        mFragmentData.add(fragment1)
        mFragmentData.add(fragment2)
        mFragmentData.add(fragment3)
        mFragmentStateAdapter.notifyDataSetChanged()
        // Observers are bound to this fragment's lifecycle, so results stop arriving once it is
        // destroyed.
        mViewModel.mTeacherTimeLiveData.observe(this,mTecTimesObservable)
        mViewModel.mCourseInfoLiveData.observe(this, mCourseInfoObservable)
        requestTecQuerySchedule()
    }

    override fun onClick(v: View?) {
        when(v){
            mBinding.textPre -> {
                mBinding.viewPager2.setCurrentItem(mBinding.viewPager2.currentItem - 1, true)
            }

            mBinding.textNext -> {
                // Going forward always leaves at least one earlier page, so the previous button
                // can be enabled before the page change arrives.
                mBinding.textPre.isEnabled = true
                mBinding.viewPager2.setCurrentItem(mBinding.viewPager2.currentItem + 1, true)
            }
        }
    }

    private val mPageChangeCallback : ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback(){
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // With three pages, position 0 disables the previous button, and position 2 disables
            // the next button because 2 is not less than 3 - 1.
            mBinding.textPre.isEnabled = position > 0
            mBinding.textNext.isEnabled = position < mFragmentData.size -1
        }
    }

    /**
     * 从资源中读取星期信息，最近三周(21天)由Calendar日历动态计算获得
     */
    private fun provideWeekDate() : ArrayList<DateWeekModel>{
        //星期名称，下标与Calendar.DAY_OF_WEEK - 1对应
        val weeks = arrayOf(getString(R.string.text_week_seven),
            getString(R.string.text_week_one),
            getString(R.string.text_week_two),
            getString(R.string.text_week_three),
            getString(R.string.text_week_four),
            getString(R.string.text_week_five),
            getString(R.string.text_week_six))
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives 0 to 6 for indexing weeks.
        val currentWeek = //当前的星期信息
            Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        val dateTimeFormat = SimpleDateFormat("yyyyMMdd", Locale.CHINA)
        var time = System.currentTimeMillis()
        val dateWeekModels = ArrayList<DateWeekModel>()
        //第一天为今天，随后依次生成其余20天的日期数据
        var date = dateFormat.format(time)
        var timeTemp = dateTimeFormat.format(time)                        //当前的日期
        dateWeekModels.add(DateWeekModel(date,weeks[currentWeek],providerTimeModels(timeTemp)))
        for (s in 1 until 21) {
            // Each step adds a fixed 86,400,000 ms, and the date strings come from formatting that
            // instant in the default time zone.
            time += 24 * 60 * 60 * 1000
            timeTemp = dateTimeFormat.format(time)
            date = dateFormat.format(time)
            // Example: if today is Friday, currentWeek is 5, and for s = 2 the index (5 + 2) % 7 =
            // 0 selects Sunday.
            dateWeekModels.add(DateWeekModel(date,weeks[(currentWeek+s)%7],providerTimeModels(timeTemp)))
        }
        return dateWeekModels
    }

    /**
     * 填充预约日期下的时间模型数据，当前限定每小时课程数据（8:00->23:00）
     */
    private fun providerTimeModels(startTimeTemp : String) : ArrayList<TimeModel>{
        val timeModels = ArrayList<TimeModel>()
        val hour = getString(R.string.text_hour)
        // The range 8 until 23 produces 15 slots, for the hours 8 through 22.
        for (s in 8 until 23) {
            // For s = 8, startTime is the day string plus "080000" and endTime is the day string
            // plus "085959". Every slot starts as "OWNER" with an empty first field.
            val startTime = "$startTimeTemp${if (s < 10) "0$s" else s}0000"
            val endTime = "$startTimeTemp${if (s < 10) "0$s" else s}5959"
            val timeModel = TimeModel("", "$s$hour", "OWNER", startTime, endTime, startTimeTemp)
            timeModels.add(timeModel)
        }
        return timeModels
    }

    /**
     * 根据起始时间 - 查询教师课程配置
     */
    fun requestTecQuerySchedule(){
        // Any earlier selection is dropped, because the query result replaces the slot data the
        // pages show.
        mCourseSelectedTimes.clear()
        // Removing the dashes turns the yyyy-MM-dd display dates into the same yyyyMMdd form used
        // for the slot strings.
        val startTime = mDateWeekModels.first().date.replace("-","")
        val endTime = mDateWeekModels.last().date.replace("-","")
        mViewModel.requestTecQuerySchedule(startTime,endTime)
    }

    /**
     * 切换已选择时间的排班状态（OWNER <-> FREE），并同步各分页的排班更新开关
     */
    private fun revertSelectedSchedules(enable: Boolean){
        if(mCourseSelectedTimes.isNotEmpty()){
            mCourseSelectedTimes.forEach {
                // Changes the TimeModel objects in place, so the pages show the new type after
                // updateTimeModels.
                it.timeType = if(it.timeType == "OWNER") "FREE" else "OWNER"
            }
        }
        mFragmentData.forEach {
            it.mScheduleUpdateEnable = enable
            it.updateTimeModels()
        }
    }

    /**
     * 还原已选择时间的排班状态并清空选择
     */
    fun resetTecScheduleSelected(){
        // Flips each selected slot back once and clears the list, so a second call does nothing.
        // It leaves mScheduleUpdateEnable unchanged.
        if(mCourseSelectedTimes.isNotEmpty()){
            mCourseSelectedTimes.forEach {
                it.timeType = if(it.timeType == "OWNER") "FREE" else "OWNER"
            }
            mCourseSelectedTimes.clear()
            updateTimeModels()
        }
    }

    private fun updateTimeModels(){
        mFragmentData.forEach {
            it.updateTimeModels()
        }
    }

    /**
     * 教师排班查询结果：将已配置的排班时间分发给各分页
     */
    private val mTecTimesObservable : Observer<DataCallBack<Array<TimeModel>>> by lazy{
        Observer<DataCallBack<Array<TimeModel>>> {
            if(it.dataState is DataState.Success){
                // Every page gets the same array; on success the loading layout switches to its
                // success state.
                mFragmentData.forEach { t -> t.mEnableCourseTimeModels = it.data }
                mBinding.pageLoad.switchPageState(AppPageLoadingFrameLayout.STATE_SUCCESS)
            }else{
                mBinding.pageLoad.switchPageState(AppPageLoadingFrameLayout.STATE_FAILURE)
                // The failure state is always shown, but a toast appears only when an exception is
                // attached.
                it.exception?.let { exception -> exception.eMessage.toast(requireContext()) }
            }
        }
    }

    /**
     * 选中或取消选中时间，并通知回调
     */
    override fun onTecScheduleTimeItemClick(timeModel: TimeModel) {
        // Membership depends on TimeModel equality; clicking the same slot twice selects and then
        // deselects it.
        if(mCourseSelectedTimes.contains(timeModel)){
            mCourseSelectedTimes.remove(timeModel)
        }else{
            mCourseSelectedTimes.add(timeModel)
        }
        // The host receives no arguments and is expected to read mCourseSelectedTimes itself.
        mCallBack?.onTecScheduleTimeItemClick()
    }



    override fun onTecScheduleInfoClick(timeModel: TimeModel) {
        // The reply comes back through mCourseInfoLiveData and is handled by
        // mCourseInfoObservable.
        mViewModel.requestCourseInfo(timeModel.courseId.toString())
    }

    /**
     * 邀请成功
     */
    override fun onCourseInvitedAction() {
        // Re-querying refreshes the pages and also clears the current selection.
        requestTecQuerySchedule()
    }

    private val mCourseInfoObservable : Observer<DataCallBack<CourseInfoModel>> by lazy{
        Observer<DataCallBack<CourseInfoModel>> {
            if(it.dataState is DataState.Success){
                // A success with null data shows no dialog.
                it.data?.let { courseInfoModel ->
                    CourseInfoDialogFragment.newInstance(courseInfoModel).show(childFragmentManager, null)
                }
            }else{
                it.exception?.let { exception -> exception.eMessage.toast(requireContext()) }
            }
        }
    }

    private val mFragmentStateAdapter : FragmentStateAdapter by lazy{
        // The adapter is hosted by this fragment and returns the pre-built page instances instead
        // of creating new ones.
        object : FragmentStateAdapter(this){
            override fun getItemCount(): Int = mFragmentData.size

            override fun createFragment(position: Int): Fragment = mFragmentData[position]

        }
    }



    // Called after every selection change made through onTecScheduleTimeItemClick.
    interface OnTecScheduleTimeCallBack{
        fun onTecScheduleTimeItemClick()
    }


}
