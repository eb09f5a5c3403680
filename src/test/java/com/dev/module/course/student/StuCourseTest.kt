/*
 * Drives the student course list and unpaid-order screens against the dev server. Each test first
 * creates a fresh student and, where needed, booked courses through the StuTest helpers. It then
 * starts the activity and polls with waitFor until the page-load state or the adapter rows settle.
 * pullUp scrolls the list to its end and injects a synthetic upward drag on the refresh layout to
 * ask for the next page.
 */
package com.dev.module.course.student

import org.robolectric.Shadows.shadowOf
import java.time.Duration
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.dev.module.course.network.CommonParamProvider
import com.dev.module.course.network.data.StuCourseModel
import com.dev.module.course.student.activity.StuCourseListActivity
import com.dev.module.course.student.activity.StuCoursePaidActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class StuCourseTest : StuTest() {

    /** A pull up at the end of the list. */
    private fun pullUp(list: StuCourseListActivity) {
        // Scrolls to the last row and waits until the list can no longer scroll down, so the drag
        // that follows starts from the end of the list.
        val rv = list.mBinding.recyclerView
        rv.scrollToPosition(rv.adapter!!.itemCount - 1)
        waitFor { !rv.canScrollVertically(1) }
        // All three events share one down time, which makes them a single gesture: a 300 px upward
        // drag at x = 300, from y = 600 to y = 300, dispatched in the order DOWN, MOVE, UP.
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 600f, MotionEvent.ACTION_MOVE to 300f, MotionEvent.ACTION_UP to 300f).forEach { (a, y) ->
            list.mBinding.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, a, 300f, y, 0))
        }
    }

    @Test
    fun courseListShowsCoursesAndFinishesOne() {
        bookCourses(newStudent(), 2)
        val list = start(StuCourseListActivity::class.java)
        val b = list.mBinding
        // State 0 is the page state once rows are shown; state 2 (empty) and state 3 (failed)
        // appear in the tests below.
        waitFor { b.pageLoad.mCurPageState == 0 }
        val first = items<StuCourseModel>(b.recyclerView)[0]
        val row = texts(b.recyclerView.getChildAt(0))
        assertEquals(listOf("琴房：东城艺术中心 B01琴房", "老师：李老师"), row.take(2))
        val start = first.startTime!!
        // startTime is a digit string read as year (4 digits), month, day and hour; the row shows
        // it as yyyy-MM-dd, two spaces, then HH:00:00.
        assertEquals("开始时间：${start.substring(0, 4)}-${start.substring(4, 6)}-${start.substring(6, 8)}  ${start.substring(8, 10)}:00:00", row[2])
        // Finishing the first course should leave one row whose id differs from the finished one.
        click(b.recyclerView.getChildAt(0).findViewById<View>(R.id.layout_finish_loading)!!)
        waitFor { items<StuCourseModel>(b.recyclerView).size == 1 }
        assertTrue(items<StuCourseModel>(b.recyclerView)[0].id != first.id)
    }

    @Test
    fun pagesFollowOnAndPullDownStartsAgain() {
        // With 11 courses the first load shows 10 rows, the first pull-up adds the last 1, and the
        // next pull-up only toasts that there is no more data.
        bookCourses(newStudent(), 11)
        val list = start(StuCourseListActivity::class.java)
        val rows = items<StuCourseModel>(list.mBinding.recyclerView)
        waitFor { rows.size == 10 }
        pullUp(list)
        waitFor { rows.size == 11 }
        pullUp(list)
        waitFor { latestToast() == "暂无数据" }
        assertEquals(11, rows.size)
        // A pull-down refresh reloads from the first page, so the count drops back from 11 to 10.
        list.mBinding.refreshLayout.startRefresh()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) // the header slides in first
        waitFor { !list.mBinding.refreshLayout.isLayoutRefreshing }
        assertEquals(10, rows.size)
    }

    @Test
    fun emptyAndFailedListsShowTheirPages() {
        newStudent()
        val empty = start(StuCourseListActivity::class.java)
        waitFor { empty.mBinding.pageLoad.mCurPageState == 2 }
        // Spoiling the token on the cached user makes the next list request fail, so the screen
        // reaches the failed state 3 and toasts the server's message.
        CommonParamProvider.oUserModel!!.token = "expired"
        val failed = start(StuCourseListActivity::class.java)
        waitFor { failed.mBinding.pageLoad.mCurPageState == 3 }
        assertEquals("login expired, please log in again", latestToast())
    }

    @Test
    fun unpaidOrderScreenPaysThroughWeChatAndReloads() {
        // The phone is kept so that bookCourses can log back in as this student after the coach
        // has accepted.
        val phone = newStudent()
        val none = start(StuCoursePaidActivity::class.java)
        waitFor { none.mBinding.pageLoad.mCurPageState == 2 }
        bookCourses(phone, 1)
        val paid = start(StuCoursePaidActivity::class.java)
        val b = paid.mBinding
        waitFor { b.pageLoad.mCurPageState == 0 }
        val row = texts(b.recyclerView.getChildAt(0))
        // One booked course gives a fee of 150.00; the home test expects 300.00 for two.
        assertTrue(row.containsAll(listOf("待支付", "150.00")) && row.any { it.startsWith("创建时间：") })
        click(b.recyclerView.getChildAt(0).findViewById<View>(R.id.layout_pay_loading)!!)
        pickWeChat(paid.supportFragmentManager)
        // After the payment is cancelled, the screen reloads and still shows the same single
        // unpaid order.
        payEndsUnpaid(paid)
        waitFor { b.pageLoad.mCurPageState == 0 && b.recyclerView.childCount == 1 }
    }
}
