/*
 * Covers the student home screen and the screens it leads to: the tiles, the course-fee dialog,
 * the gate on starting practice, the VIP centre, and settings. title waits until the confirm
 * dialog is among the fragments and reads its title, and confirm taps its confirm button, so title
 * must come first. Payments always go through payEndsUnpaid, which leaves orders unpaid. Paid
 * orders are therefore made on the server directly with markOrderPaid. nextStartedClass takes each
 * started activity off the queue, so later checks only see what comes after it.
 */
package com.dev.module.course.student

import android.content.Intent
import android.content.pm.PackageManager
import android.widget.TextView
import com.dev.module.course.common.dialog.ConfirmCancelDialogFragment
import com.dev.module.course.network.CommonParamProvider
import com.dev.module.course.network.extention.toJsonBody
import com.dev.module.course.play.activity.PlayMainActivity
import com.dev.module.course.student.activity.StuCenterVipActivity
import com.dev.module.course.student.activity.StuCourseListActivity
import com.dev.module.course.student.activity.StuMainActivity
import com.dev.module.course.student.activity.StuSettingActivity
import com.dev.module.course.student.activity.StuSignUpActivity
import com.dev.module.course.utils.getStorage
import com.taltato.course.PlatformSelectionActivity
import com.taltato.course.devserver.markOrderPaid
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class StuHomeTest : StuTest() {

    private fun title(home: StuMainActivity): String? {
        waitFor { dialog(home.supportFragmentManager, ConfirmCancelDialogFragment::class.java) != null }
        return dialog(home.supportFragmentManager, ConfirmCancelDialogFragment::class.java)!!.dialog!!
            .findViewById<TextView>(R.id.text_title)!!.text.toString()
    }

    private fun confirm(home: StuMainActivity) = click(dialog(home.supportFragmentManager, ConfirmCancelDialogFragment::class.java)!!
        .dialog!!.findViewById(R.id.text_confirm)!!)

    @Test
    fun homeTilesOpenTheirScreens() {
        newStudent()
        val home = start(StuMainActivity::class.java)
        val tiles = home.mBinding.recyclerView
        // The six tiles in this order; the indices below depend on it.
        assertEquals(listOf("课程报名", "支付课程费", "课程列表", "开始练琴", "会员中心", "设置"), texts(tiles))
        // Tiles 0, 2, 4 and 5 open their screens directly; tiles 1 and 3 depend on server state
        // and are tested on their own.
        mapOf(0 to StuSignUpActivity::class.java, 2 to StuCourseListActivity::class.java,
            4 to StuCenterVipActivity::class.java, 5 to StuSettingActivity::class.java).forEach { (i, screen) ->
            click(tiles.getChildAt(i))
            assertEquals(screen.name, nextStartedClass(home))
        }
        // A new student has no order, so the fee tile only toasts that there is no unpaid course
        // order.
        click(tiles.getChildAt(1))
        waitFor { latestToast() == "暂无待支付的课程订单" }
    }

    @Test
    fun courseFeeDialogPaysThroughWeChatAndTheOrderStaysUnpaid() {
        bookCourses(newStudent(), 2)
        val home = start(StuMainActivity::class.java)
        click(home.mBinding.recyclerView.getChildAt(1))
        // Two booked courses give 300.00, twice the 150.00 of one.
        assertEquals("您有一笔待支付的课程费：300.00 元", title(home))
        confirm(home)
        payEndsUnpaid(home)
        // The cancelled payment leaves the server order in state UNPAY.
        assertEquals("UNPAY", stu.requestPaidOrder().execute().body()!!.detail!!.payState)
    }

    @Test
    fun playStaysClosedUntilVipTimeIsPaid() {
        newStudent()
        val home = start(StuMainActivity::class.java)
        val play = home.mBinding.recyclerView.getChildAt(3)
        click(play)
        // A new student has no VIP time, so the practice tile shows the expired dialog instead of
        // starting practice, and confirming opens the VIP centre.
        assertEquals("您的练琴会员已过期，请购买后使用", title(home))
        confirm(home)
        assertEquals(StuCenterVipActivity::class.java.name, nextStartedClass(home))
        // an unpaid VIP order gives no time
        val order = stu.requestVipToPay("""{"type":"Q","price":19900}""".toJsonBody()).execute().body()!!.detail!!
        click(play)
        assertEquals("您的练琴会员已过期，请购买后使用", title(home))
        confirm(home)
        // Takes the VIP centre start off the queue, so the wait below only sees the practice
        // screen.
        nextStartedClass(home)
        assertTrue(server.markOrderPaid(order.orderId))
        click(play)
        // The check before opening practice runs asynchronously, so the test polls for the started
        // activity.
        waitFor { shadowOf(home).peekNextStartedActivity() != null }
        assertEquals(PlayMainActivity::class.java.name, nextStartedClass(home))
    }

    @Test
    fun vipCentreShowsExpiryAndConfigsAndBuysThroughWeChat() {
        newStudent()
        val vip = start(StuCenterVipActivity::class.java)
        val b = vip.mBinding
        // Waits for both the loaded state and the expiry text, since the text can arrive after the
        // page state.
        waitFor { b.pageLoad.mCurPageState == 0 && b.textEffectDate.text.isNotEmpty() }
        assertEquals("未开通或已过期", b.textEffectDate.text.toString())
        // Two configs, each shown as name, price and buy label: 199.00 quarterly and 599.00
        // yearly.
        assertEquals(listOf("季度会员", "199.00", "购买", "年度会员", "599.00", "购买"), texts(b.recyclerView))
        click(b.recyclerView.getChildAt(0).findViewById(R.id.layout_buy_loading)!!)
        pickWeChat(vip.supportFragmentManager)
        payEndsUnpaid(vip)
        assertFalse(vip.isFinishing)

        // Pays the order the VIP screen itself created, read from its view model's live data.
        assertTrue(server.markOrderPaid(vip.mViewModel.mGetVipPayOrderLiveData.value!!.data!!.orderId))
        val paid = start(StuCenterVipActivity::class.java).mBinding.textEffectDate
        // The first config is quarterly, so the expected expiry is today plus 3 months; only the
        // first 10 characters (yyyy-MM-dd) are compared.
        val end = Calendar.getInstance().apply { add(Calendar.MONTH, 3) }.time
        waitFor { paid.text.isNotEmpty() }
        assertEquals(SimpleDateFormat("yyyy-MM-dd").format(end), paid.text.substring(0, 10))
    }

    @Test
    fun settingsShowVersionServiceAndLogOut() {
        loginStudent()
        val set = start(StuSettingActivity::class.java)
        // The expected version is today's date followed by .01.
        assertEquals("当前版本：" + SimpleDateFormat("yyyy.MM.dd").format(Date()) + ".01", set.mBinding.textVersion.text.toString())
        click(set.mBinding.textService)
        val ask = shadowOf(set).lastRequestedPermission
        // The service tap asks for a permission; the test answers denied and still expects the
        // fragment tagged tag_service.
        set.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        waitFor { set.supportFragmentManager.findFragmentByTag("tag_service") != null }
        click(set.mBinding.loginExit)
        val next = shadowOf(set).nextStartedActivity
        assertEquals(PlatformSelectionActivity::class.java.name, next.component!!.className)
        // Logging out opens platform selection with FLAG_ACTIVITY_CLEAR_TASK, stores an empty user
        // and leaves no token.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertEquals("", getStorage("KEY_USER"))
        assertNull(CommonParamProvider.providerUserModel().token)
    }
}
