/*
 * Hosts three schedule fragments in their own containers and acts as the go-between for them,
 * passing itself as each fragment's callback. The function fragment switches between a
 * review-invite mode and a schedule-management mode. These modes toggle time editing and the
 * update panel's two buttons. Item clicks, successful updates and resets in the other fragments
 * are passed on to the matching fragment. The selected times belong to the time list fragment and
 * are read through provideScheduleSelected.
 */
package com.dev.module.course.teacher.activity

import android.os.Bundle
import android.view.LayoutInflater
import com.dev.module.course.common.activity.BaseActivity
import com.dev.module.course.common.navigateFragment
import com.dev.module.course.network.data.TimeModel
import com.dev.module.course.teacher.R
import com.dev.module.course.teacher.databinding.ActivityTecScheduleBinding
import com.dev.module.course.teacher.fragment.TecScheduleFunctionFragment
import com.dev.module.course.teacher.fragment.TecScheduleTimeListFragment
import com.dev.module.course.teacher.fragment.TecScheduleUpdatedFragment

class TecScheduleActivity : BaseActivity<ActivityTecScheduleBinding>(),
    TecScheduleFunctionFragment.OnTecScheduleFunctionCallBack,
    TecScheduleUpdatedFragment.OnTecScheduleUpdatedCallBack,
    TecScheduleTimeListFragment.OnTecScheduleTimeCallBack {

    /**
     * All three are assigned in onInitFromActivityCreate before navigateFragment attaches them.
     */
    private lateinit var mScheduleFunctionFragment: TecScheduleFunctionFragment
    private lateinit var mScheduleTimesFragment: TecScheduleTimeListFragment
    private lateinit var mScheduleUpdatedFragment: TecScheduleUpdatedFragment

    override fun generateBinding(layoutInflater: LayoutInflater): ActivityTecScheduleBinding {
        return ActivityTecScheduleBinding.inflate(layoutInflater)
    }

    override fun onInitFromActivityCreate(savedInstanceState: Bundle?) {
        mScheduleFunctionFragment = TecScheduleFunctionFragment.newInstance(this)
        mScheduleTimesFragment = TecScheduleTimeListFragment.newInstance(this)
        mScheduleUpdatedFragment = TecScheduleUpdatedFragment.newInstance(this)

        navigateFragment(this, R.id.container_function, mScheduleFunctionFragment)
        navigateFragment(this, R.id.container_time_list, mScheduleTimesFragment)
        navigateFragment(this, R.id.container_update, mScheduleUpdatedFragment)
    }

    /**
     * Review mode turns off time editing and both update buttons, whatever the number of selected
     * times.
     */
    override fun onReviewInviteClick() {
        mScheduleTimesFragment.mScheduleUpdateEnable = false
        mScheduleUpdatedFragment.mLoadTextEnable = false
        mScheduleUpdatedFragment.mResetEnable = false
    }

    /**
     * Management mode turns editing back on. Load-text and reset are enabled only if at least one
     * time is selected; an empty selection leaves both off.
     */
    override fun onScheduleManagerClick() {
        mScheduleTimesFragment.mScheduleUpdateEnable = true
        mScheduleUpdatedFragment.mLoadTextEnable = provideScheduleSelected().isNotEmpty()
        mScheduleUpdatedFragment.mResetEnable = provideScheduleSelected().isNotEmpty()
    }

    /**
     * Reloads the schedule list so it shows the saved update.
     */
    override fun onTecScheduleUpdatedSuccess() {
        mScheduleTimesFragment.requestTecQuerySchedule()
    }

    override fun onTecScheduleReset() {
        mScheduleTimesFragment.resetTecScheduleSelected()
    }

    /**
     * Recomputes the two buttons with the same rule as management mode and leaves the editing flag
     * unchanged.
     */
    override fun onTecScheduleTimeItemClick() {
        mScheduleUpdatedFragment.mLoadTextEnable = provideScheduleSelected().isNotEmpty()
        mScheduleUpdatedFragment.mResetEnable = provideScheduleSelected().isNotEmpty()
    }

    override fun provideScheduleSelected(): ArrayList<TimeModel> {
        return mScheduleTimesFragment.mCourseSelectedTimes
    }
}
