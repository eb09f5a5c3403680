/*
 * Contract for the app's activity router, where pages are addressed by integer keys grouped by
 * role. Launcher and selection pages sit below 100, student pages in the 100s, teacher pages in
 * the 200s, and playback and crash pages at 500 and 600. BaseApplication obtains one
 * implementation in onCreate and calls initRegisterActivities on it right away.
 */
package com.dev.module.course.common

import android.content.Context
import android.os.Bundle
import com.dev.module.course.common.activity.BaseActivity

abstract class ActivityNavigateImpl {

    companion object {
        /**
         * 应用启动页
         */
        const val ACTIVITY_LAUNCHER = 0

        /**
         * 登录选择页
         */
        const val ACTIVITY_PLATFORM_SELECTION = 1

        /**
         * 学生端-登录页
         */
        const val ACTIVITY_STU_LOGIN = 100

        /**
         * 学生端业务主页
         */
        const val ACTIVITY_STU_MAIN = 101

        /**
         * 老师端-登录页
         */
        const val ACTIVITY_TEC_LOGIN = 200

        /**
         * 老师端业务主页
         */
        const val ACTIVITY_TEC_MAIN = 201

        /**
         * 调用三方——直播播放
         */
        const val ACTIVITY_PLAY_MAIN = 500

        /**
         * 应用程序发生了crash，如：网络错误等等，就跳转到本页面
         */
        const val ACTIVITY_EXCEPTION_CRASH = 600

        /**
         * 指示页面跳转的参数
         */
        const val ARG_ACTIVITY_BUNDLE = "arg_activity_bundle"
    }

    /**
     * The bundle defaults to null, so callers may pass only a context and a key.
     */
    abstract fun postStartActivity(
        context: Context,
        activityKey: Int,
        bundle: Bundle? = null
    )

    abstract fun postStartTopActivity(
        context: Context,
        activityKey: Int,
        bundle: Bundle? = null
    )

    /**
     * Takes a BaseActivity rather than a Context, because starting for a result needs an activity.
     */
    abstract fun postStartActivityForResult(
        activity: BaseActivity<*>,
        activityKey: Int,
        bundle: Bundle? = null
    )

    abstract fun providerProtocolUrl(): String

    abstract fun initRegisterActivities()
}
