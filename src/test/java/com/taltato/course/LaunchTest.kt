/*
 * Checks where the launcher sends the user: with no stored login to the platform choice, and with
 * a stored login to the home of the platform type stored with it.
 */
package com.taltato.course

import com.dev.module.course.network.CommonParamProvider
import com.dev.module.course.student.activity.StuMainActivity
import com.dev.module.course.teacher.activity.TecMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Launch routing by the stored token and platform type. */
class LaunchTest : AppTest() {

    @Test
    fun withoutTokenGoesToPlatformChoice() {
        val launcher = start(LauncherActivity::class.java)
        assertEquals(PlatformSelectionActivity::class.java.name, nextStartedClass(launcher))
        // The launcher finishes itself after handing off.
        assertTrue(launcher.isFinishing)
    }

    @Test
    fun storedTokenOpensThatPlatformsHome() {
        loginStudent()
        CommonParamProvider.oUserModel = null // a new process reads the stored user back
        assertEquals(StuMainActivity::class.java.name, nextStartedClass(start(LauncherActivity::class.java)))
        // Logging in as the coach overwrites the stored student user.
        loginTeacher()
        CommonParamProvider.oUserModel = null
        assertEquals(TecMainActivity::class.java.name, nextStartedClass(start(LauncherActivity::class.java)))
    }
}
