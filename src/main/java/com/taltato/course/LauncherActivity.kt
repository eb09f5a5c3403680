/*
 * A routing screen with no content of its own. On creation it reads the stored user model and
 * opens the student or coach main screen when a token exists for that platform, and platform
 * selection otherwise. It finishes itself after each route, so back does not return to it.
 */
package com.taltato.course

import android.os.Bundle
import android.view.LayoutInflater

import com.dev.module.course.common.navigateActivity
import com.dev.module.course.common.activity.BaseActivity
import com.dev.module.course.network.CommonParamProvider
import com.dev.module.course.student.activity.StuMainActivity
import com.dev.module.course.teacher.activity.TecMainActivity
import com.taltato.course.databinding.ActivityCourseLauncherBinding

class LauncherActivity : BaseActivity<ActivityCourseLauncherBinding>() {

    /**
     * @param layoutInflater 布局加载扩展器
     *
     * @return 当前Activity的布局ViewBinding
     */
    override fun generateBinding(layoutInflater: LayoutInflater): ActivityCourseLauncherBinding =
        ActivityCourseLauncherBinding.inflate(layoutInflater)

    /**
     * 在Activity的onCreate方法中执行初始化相关操作【已完成布局、控件的初始化】
     * @param savedInstanceState 数据状态保存
     */
    override fun onInitFromActivityCreate(savedInstanceState: Bundle?) {
        launcherMainActivity()
    }

    private fun launcherMainActivity() {
        // The token and platform type are read from the shared user model that
        // PlatformSelectionActivity writes the platform into.
        val userData = CommonParamProvider.providerUserModel()
        // A null or empty token goes to selection whatever the platform. A token with any other
        // platform type, such as the training type, also falls through to selection.
        if (!userData.token.isNullOrEmpty()) {
            if (userData.platformType == CommonParamProvider.TYPE_PLATFORM_STU) {
                //启动学员版
                navigateActivity(this, StuMainActivity::class.java)
                // Finishing right after navigating removes this screen from the back stack.
                finish()
                return
            } else if (userData.platformType == CommonParamProvider.TYPE_PLATFORM_TEC) {
                //启动教练版
                navigateActivity(this, TecMainActivity::class.java)
                finish()
                return
            }
        }
        //启动选择页面
        navigateActivity(this, PlatformSelectionActivity::class.java)
        finish()
    }
}
