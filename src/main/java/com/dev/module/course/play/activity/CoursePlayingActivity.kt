/*
 * Screen for the course playing toolbar. It inflates its view binding and registers itself once,
 * at creation, as the click listener on nine toolbar views. Each click is routed by comparing the
 * clicked view against those binding references.
 */
package com.dev.module.course.play.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.dev.module.course.common.activity.BaseActivity
import com.dev.module.course.play.databinding.ActivityCoursePlayingBinding
import com.dev.module.course.utils.setOnClickWithViews

class CoursePlayingActivity : BaseActivity<ActivityCoursePlayingBinding>(), View.OnClickListener {

    /**
     * 构造ViewBinding
     * @param layoutInflater [LayoutInflater]
     */
    override fun generateBinding(layoutInflater: LayoutInflater) = ActivityCoursePlayingBinding.inflate(layoutInflater)

    /**
     * 从onCreate中进行初始化的相关操作
     * @param savedInstanceState Bundle？
     */
    override fun onInitFromActivityCreate(savedInstanceState: Bundle?) {
        mBinding.layoutToolbarPlay.apply {
            // This activity is passed as the listener, so a view left out of this list never
            // reaches onClick.
            setOnClickWithViews(this@CoursePlayingActivity, textMyMusic, iconPlayUp, iconPlayDown, iconPlayBeats,
                textYanZou, iconPlayBack, iconPlayAction, iconPlaySetting, textSave)
        }
    }

    override fun onClick(v: View?) {
        // Views are matched by equality, so a null v or an unlisted view matches no branch and the
        // click is ignored.
        when (v) {
            mBinding.layoutToolbarPlay.textMyMusic -> {

            }
            mBinding.layoutToolbarPlay.iconPlayUp -> {

            }
            mBinding.layoutToolbarPlay.iconPlayDown -> {

            }
            mBinding.layoutToolbarPlay.iconPlayBeats -> {

            }
            mBinding.layoutToolbarPlay.textYanZou -> {

            }
            mBinding.layoutToolbarPlay.iconPlayBack -> {

            }
            mBinding.layoutToolbarPlay.iconPlayAction -> {

            }
            mBinding.layoutToolbarPlay.iconPlaySetting -> {

            }
            mBinding.layoutToolbarPlay.textSave -> {

            }
        }
    }
}
