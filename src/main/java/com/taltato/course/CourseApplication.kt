/*
 * Runs the base setup first, then initialises the play-module utilities and the crash handler, and
 * supplies AppActivityNavigate as the app's navigator.
 */
package com.taltato.course

import com.dev.module.course.common.ActivityNavigateImpl
import com.dev.module.course.common.BaseApplication
import com.dev.module.course.play.java.utils.CustomeUtil
import com.dev.module.course.play.java.utils.DbUtil

class CourseApplication : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        CustomeUtil.init(this)
        DbUtil.init(this)
        // Installed last, so a crash inside the two init calls above still reaches the previously
        // set default handler.
        CrashHandler.init(this)
    }

    override fun providerActivityNavigate(): ActivityNavigateImpl = AppActivityNavigate()
}
