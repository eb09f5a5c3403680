package com.dev.module.course.student

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.dev.module.course.common.dialog.PayMethodDialogFragment
import com.dev.module.course.data.InvitedModel
import com.dev.module.course.ui.recycler.adapter.AppRecyclerAdapter
import com.dev.module.course.network.extention.encryptStuPWD
import com.dev.module.course.network.extention.toJsonBody
import com.taltato.course.AppTest
import com.taltato.course.sdk.WXPayLauncherActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Student job tests: fresh accounts and booked courses made through the app's own services. */
abstract class StuTest : AppTest() {
    /** Registers a new student (so no order, course or play time exists yet) and logs in. */
    fun newStudent(): String {
        val phone = "139" + (System.nanoTime() % 100000000).toString().padStart(8, '0')
        stu.requestStuRegisterCheck(arrayOf("uname" to "新学员", "phone" to phone, "regCenterId" to "1").toJsonBody()).execute()
        val pwd = PASSWORD.encryptStuPWD()
        stu.requestStuRegisterAction(arrayOf("regId" to "1", "regCenterId" to "1", "phone" to phone,
            "code" to server.registrationCode(phone)!!, "pwd" to pwd, "pwd2" to pwd, "uname" to "新学员").toJsonBody()).execute()
        loginStudent(phone)
        return phone
    }

    /** [n] courses with coach 157 in room B01 (days 22+, off the booking grid), accepted by the coach: one unpaid order. */
    fun bookCourses(phone: String, n: Int) {
        val room = stu.requestStuCenterFreeTime("3", day(22), day(29)).execute().body()!!.detail!!
        val times = stu.requestTeacherFreeTime("2", day(22), day(29)).execute().body()!!.detail!!
            .mapNotNull { t -> room.firstOrNull { it.startTime == t.startTime }?.let { t.roomTimeId = it.timeId; t } }
        val body = InvitedModel("3", listOf("2"), ArrayList(times.take(n))).toJsonString().toJsonBody()
        val vids = (stu.requestDoInvite(body).execute().body()!!.detail as Map<*, *>)["vids"] as List<*>
        loginTeacher("157")
        vids.forEach { tec.requestTecDealInvite(arrayOf("vid" to it, "dealResult" to "ACPT").toJsonBody()).execute() }
        loginStudent(phone)
    }

    fun pickWeChat(fm: FragmentManager) {
        waitFor { dialog(fm, PayMethodDialogFragment::class.java) != null }
        click(dialog(fm, PayMethodDialogFragment::class.java)!!.dialog!!.findViewById(R.id.icon_pay)!!)
    }

    /** The pay screen (WeChat glue, real SDK) starts for a result; with no WeChat app it is left unpaid. */
    fun payEndsUnpaid(host: Activity) {
        waitFor { shadowOf(host).peekNextStartedActivityForResult() != null }
        val forResult = shadowOf(host).nextStartedActivityForResult
        assertEquals(WXPayLauncherActivity::class.java.name, forResult.intent.component!!.className)
        // no WeChat app here: the SDK sends nothing and the pay screen stays until it is left
        val wx = Robolectric.buildActivity(WXPayLauncherActivity::class.java, forResult.intent).setup().get()
        assertEquals(false, wx.isFinishing)
        shadowOf(host).receiveResult(forResult.intent, Activity.RESULT_CANCELED, Intent())
        waitFor { latestToast() == "支付失败" }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> items(rv: androidx.recyclerview.widget.RecyclerView): List<T> = (rv.adapter as AppRecyclerAdapter<T, *>).data

    fun <T : DialogFragment> dialog(fm: FragmentManager, clazz: Class<T>): T? = fm.fragments.filterIsInstance(clazz).firstOrNull()
}
