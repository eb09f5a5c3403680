/*
 * Builds a course sign-up screen around a window of 21 days that starts today, hosting region,
 * time-list and invitation fragments that report back through the callback interfaces this
 * activity implements. Piano-room times and teacher times arrive by separate callbacks and are
 * kept in their own lists. Each change merges them into one shown list that is handed to the
 * time-list fragment. Slot taps then toggle entries in the invitation fragment's selected set,
 * which drives whether inviting is enabled. onInitFromActivityCreate must run first, since every
 * callback uses the lateinit fragments it creates.
 */
package com.dev.module.course.student.activity

import android.os.Bundle
import android.view.LayoutInflater
import com.dev.module.course.common.activity.BaseActivity
import com.dev.module.course.common.navigateFragment
import com.dev.module.course.data.DateWeekModel
import com.dev.module.course.network.data.PianoModel
import com.dev.module.course.network.data.TeacherModel
import com.dev.module.course.network.data.TimeModel
import com.dev.module.course.student.R
import com.dev.module.course.student.databinding.ActivityStuSignUpBinding
import com.dev.module.course.student.fragment.StuCourseTimeListFragment
import com.dev.module.course.student.fragment.StuInvitationFragment
import com.dev.module.course.student.fragment.StuRegionSelectionFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class StuSignUpActivity : BaseActivity<ActivityStuSignUpBinding>(), StuRegionSelectionFragment.OnStuRegionSelectionCallBack
    , StuInvitationFragment.OnStuInvitationCallBack, StuCourseTimeListFragment.OnCourseTimeListCallBack {

    // Set only in onInitFromActivityCreate; a callback reaching these before that throws
    // UninitializedPropertyAccessException.
    lateinit var mInvitationFragment: StuInvitationFragment
    lateinit var mRegionFragment: StuRegionSelectionFragment
    lateinit var mTimeListFragment: StuCourseTimeListFragment
    //琴房提供的上课时间
    private val mEnablePianoTimeModels by lazy { ArrayList<TimeModel>() }
    //老师提供的上课时间
    private val mEnableTecTimeModels by lazy { ArrayList<TimeModel>() }
    //与老师的时间取交集 给用户展示的上课时间
    private val mEnableTimeModels by lazy { ArrayList<TimeModel>() }

    override fun generateBinding(layoutInflater: LayoutInflater): ActivityStuSignUpBinding
            = ActivityStuSignUpBinding.inflate(layoutInflater)

    override fun onInitFromActivityCreate(savedInstanceState: Bundle?) {
        val dateWeekList = provideWeekDate()
        // Removing the dashes turns the first and last entries, today and today plus 20 days, into
        // the compact yyyyMMdd range passed to the region and invitation fragments.
        val rqFrom = dateWeekList.first().date.replace("-", "")
        val rqTo = dateWeekList.last().date.replace("-", "")

        mRegionFragment = StuRegionSelectionFragment.newInstance(rqFrom, rqTo, this)
        mTimeListFragment = StuCourseTimeListFragment.newInstance(dateWeekList, this)
        mInvitationFragment = StuInvitationFragment.newInstance(rqFrom, rqTo, this)

        navigateFragment(
            this, R.id.container_region,
            mRegionFragment
        )

        navigateFragment(
            this, R.id.container_time_list,
            mTimeListFragment
        )

        navigateFragment(
            this, R.id.container_invitation,
            mInvitationFragment
        )
    }

    /**
     * 计算出可以安排上课的日期
     */
    private fun provideWeekDate(): ArrayList<DateWeekModel> {
        // Ordered to match Calendar.DAY_OF_WEEK minus one, where Sunday is 1, so index 0 takes the
        // Sunday slot and Saturday lands on 6.
        val week = arrayOf(
            getString(R.string.text_week_seven),
            getString(R.string.text_week_one),
            getString(R.string.text_week_two),
            getString(R.string.text_week_three),
            getString(R.string.text_week_four),
            getString(R.string.text_week_five),
            getString(R.string.text_week_six))
        val currentWeekDayInt = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        val rqFormat = SimpleDateFormat("yyyyMMdd", Locale.CHINA)
        var millis = System.currentTimeMillis()
        val dateModels = ArrayList<DateWeekModel>()
        val date = dateFormat.format(millis)
        val rq = rqFormat.format(millis)
        val timeModel = providerTimeModels(rq)
        val weekDay = week[currentWeekDayInt]
        dateModels.add(DateWeekModel(date, weekDay, timeModel))
        // Adds 20 days after today, so the list always holds 21 entries and first()/last() in the
        // caller never see an empty list.
        for (index in 1 until 21) {
            // Each pass moves the timestamp forward by a fixed 86,400,000 ms to reach the next
            // calendar day.
            millis += 24 * 3600 * 1000L
            val rqDate = rqFormat.format(millis)
            val nextTimeModel = providerTimeModels(rqDate)
            val nextDate = dateFormat.format(millis)
            // Wraps the weekday label around the week; with today at index 6, index 1 gives (6 +
            // 1) % 7 = 0.
            val weekTag = (currentWeekDayInt + index) % 7
            val nextWeekDay = week[weekTag]
            dateModels.add(DateWeekModel(nextDate, nextWeekDay, nextTimeModel))
        }
        return dateModels
    }

    /**
     * 给指定的日期提供可以选择的时间段
     */
    private fun providerTimeModels(rqDate: String): ArrayList<TimeModel> {
        val timeModels = ArrayList<TimeModel>()
        val hourStr = getString(R.string.text_hour)
        // Yields 15 hourly slots, 8 through 22 inclusive; for hour 8 the slot runs from
        // yyyyMMdd080000 to yyyyMMdd085959, covering the whole hour.
        for (index in 8 .. 22) {
            // 小时补足两位
            val hour = if (index < 10) "0$index" else "$index"
            var startTime = "$rqDate$hour"
            var endTime = "$rqDate$hour"
            startTime = "$startTime" + "0000"
            endTime = "$endTime" + "5959"
            timeModels.add(TimeModel("", "${index}$hourStr", "FRZEE", startTime, endTime))
        }
        return timeModels
    }

    // A new teacher list wipes every selection made under the old one, but the merged list and the
    // time-list fragment are not recomputed here.
    override fun onTeacherInfoList(teacherModels: Array<TeacherModel>?) {
        //重置 重新选择后所需的数据
        mTimeListFragment.resetData()
        mInvitationFragment.resetPageData()
        mEnablePianoTimeModels.clear()
        mEnableTecTimeModels.clear()
        mInvitationFragment.mPianoModel = null
        mInvitationFragment.mInviteActionEnable = false
        mInvitationFragment.mTeacherModels = teacherModels
    }

    override fun onCourseInvitedSuccess() {
        mTimeListFragment.resetData()
    }

    // A null array leaves the piano list empty, so the merge falls back to the teacher times only
    // while no piano item is selected.
    override fun onPianoCourseTimesList(pianoModel: PianoModel, pianoCourseTimes: Array<TimeModel>?) {
        //收集可进行上课的时间段
        mEnablePianoTimeModels.clear()
        pianoCourseTimes?.run {
            mEnablePianoTimeModels.addAll(this)
        }

        // Earlier picks may not exist in the new merged list, so they are dropped and the invite
        // action is switched off until a slot is picked again.
        mInvitationFragment.mCourseSelectedTimes.clear()
        mInvitationFragment.mInviteActionEnable = false
        //将琴房数据传回，用于提交当前的数据
        mInvitationFragment.mPianoModel = pianoModel

        initEnableTimeModels()
    }


    // Teacher times replace the previous set wholesale before the merged list is rebuilt.
    override fun onTecTimeModelsChanged(enableTimeModels: ArrayList<TimeModel>) {
        //切换老师
        mInvitationFragment.mCourseSelectedTimes.clear()
        mInvitationFragment.mInviteActionEnable = false

        mEnableTecTimeModels.clear()
        mEnableTecTimeModels.addAll(enableTimeModels)

        initEnableTimeModels()
    }


    // With both lists filled, each piano slot adds the first teacher slot with the same start and
    // end. That teacher model is changed in place to carry the room's timeId, so it can be
    // submitted. With one side empty, the other side is shown only while nothing is selected on
    // the empty side. With both empty the result is empty.
    private fun initEnableTimeModels() {
        val pianoListEmpty = mEnablePianoTimeModels.isEmpty()
        val tecListEmpty = mEnableTecTimeModels.isEmpty()
        mEnableTimeModels.clear()
        if (!pianoListEmpty && !tecListEmpty) {
            //如果老师和琴房的数据都不为空那么就是取两者的交集
            mEnablePianoTimeModels.forEach { timeModel ->
                for (index in 0 until mEnableTecTimeModels.size) {
                    val tecTimeModel = mEnableTecTimeModels[index]
                    if (isSameDateTimeModel(timeModel, tecTimeModel)) {
                        //设置琴房的带时间的id传回服务器
                        tecTimeModel.timeType = "FREE"
                        tecTimeModel.roomTimeId = timeModel.timeId
                        mEnableTimeModels.add(tecTimeModel)
                        break
                    }
                }
            }
        } else if (!pianoListEmpty && tecListEmpty) {
            //老师没有选中才加入否则就是交集为空
            if (!mInvitationFragment.isTeacherItemSelected()) {
                mEnableTimeModels.addAll(mEnablePianoTimeModels)
            }
        } else if (pianoListEmpty && !tecListEmpty) {
            //琴房没有选中才加入否则就是交集为空
            if (!mRegionFragment.isPianoItemSelected()) {
                mEnableTimeModels.addAll(mEnableTecTimeModels)
            }
        }
        mTimeListFragment.mEnableSelectedTimeModel = mEnableTimeModels
    }

    // Start and end strings already hold the date, so equal values mean the same day and hour.
    private fun isSameDateTimeModel(pianoM: TimeModel, tecM: TimeModel): Boolean =
        pianoM.startTime == tecM.startTime && pianoM.endTime == tecM.endTime

    // Tapping a slot toggles it. A slot already in the set is removed by TimeModel equality,
    // otherwise it is added. Inviting stays enabled while at least one slot remains selected.
    override fun onCourseTimeItemClick(timeModel: TimeModel) {
        val courseSelectedTimes = mInvitationFragment.mCourseSelectedTimes
        if (courseSelectedTimes.contains(timeModel)) {
            courseSelectedTimes.remove(timeModel)
        } else {
            courseSelectedTimes.add(timeModel)
        }
        mInvitationFragment.mInviteActionEnable = courseSelectedTimes.size > 0
    }
}
