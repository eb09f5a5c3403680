/*
 * Drives the coach's invitation list and lesson-start screens against the in-process server. Each
 * test first shapes server state through TecTest helpers, then builds the activity. It pumps the
 * main looper with waitFor until network answers land, and checks both the UI and the server's
 * schedule through types.
 */
package com.dev.module.course.teacher

import java.time.Duration
import android.os.Looper
import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dev.module.course.common.dialog.ConfirmDialogFragment
import com.dev.module.course.play.activity.PlayMainActivity
import com.dev.module.course.teacher.activity.TecCourseActivity
import com.dev.module.course.teacher.activity.TecLessonActivity
import com.dev.module.course.teacher.databinding.ItemTecCourseBinding
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The invitations list and starting a lesson. */
class TecCourseTest : TecTest() {

    @Test
    fun invitationsListPagesRefreshesAcceptsAndRefuses() {
        // Refuses leftover waiting invitations so the row counts below start from zero.
        clearInvites()
        val a = start(TecCourseActivity::class.java)
        val b = a.mBinding
        val rows = { b.recyclerView.adapter!!.itemCount }
        // The list's first load, made before any invitations exist, must settle in page state 2
        // before the refresh is started.
        waitFor { b.pageLoad.mCurPageState == 2 }
        invite(10, 8..18) // 11: a page of 10 and one more
        b.refreshLayout.startRefresh()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) // the header slides in first
        waitFor { rows() == 10 && !b.refreshLayout.isLayoutRefreshing }
        val inserted = ArrayList<Pair<Int, Int>>() // what the list is told of the next page
        // Registered only after the first page is shown, so it records just what the load-more
        // rounds add.
        b.recyclerView.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { inserted += positionStart to itemCount }
        })
        for (n in listOf(11, 11)) { // a pull up at the end loads the next page; past the end, a toast
            b.recyclerView.scrollToPosition(rows() - 1)
            val t = SystemClock.uptimeMillis()
            // A press at y=400 dragged up to y=100 is a 300-pixel upward pull on the refresh
            // layout, which at the list's end asks for the next page.
            for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 400f, MotionEvent.ACTION_MOVE to 100f, MotionEvent.ACTION_UP to 100f))
                b.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100f, y, 0))
            // First round: 10 → 11 rows. Second round: the server has nothing left, so the count
            // stays 11 and only the toast awaited below shows it.
            waitFor { rows() == n }
        }
        waitFor { latestToast() == a.getString(R.string.toast_data_empty) }
        // Exactly one insertion, of one row at position 10: the second page is appended rather
        // than reloading the list, and the empty third load inserts nothing.
        assertEquals(listOf(10 to 1), inserted)
        val first = ItemTecCourseBinding.bind(b.recyclerView.item(0))
        assertEquals(a.getString(R.string.text_stu_name, "学生一"), first.textName.text.toString())
        // Row 0 is the 8 o'clock invitation: accepting it removes the row, and the server turns
        // start(10, 8) = day(10) + "080000" into COURSE.
        click(first.layoutAcceptLoading)
        waitFor { rows() == 10 }
        assertEquals("COURSE", types(10)[start(10, 8)])
        // The new first row is the 9 o'clock invitation; refusing it gives that hour back as FREE.
        click(ItemTecCourseBinding.bind(b.recyclerView.item(0)).layoutRefuseLoading)
        waitFor { rows() == 9 }
        assertEquals("FREE", types(10)[start(10, 9)])
    }

    @Test
    fun lessonStartsAtALocationFixForTheStudentsPhoneAndOpensPlay() {
        // An accepted invitation with student 13800000002 on day 11 at 8; the lesson screen later
        // finds it by that phone.
        deal(invite(11, 8..8, "13800000002")[0], "ACPT")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        app.grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val coarse = start(TecLessonActivity::class.java) // the GPS fix needs the fine one: it is asked for
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(coarse).lastRequestedPermission?.requestedPermissions?.first())
        app.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Built again once fine location is granted, keeping the controller so the screen can be
        // destroyed at the end.
        val lesson = Robolectric.buildActivity(TecLessonActivity::class.java).setup()
        val a = lesson.get()
        val b = a.mBinding
        // Confirm stays disabled until a location fix arrives.
        assertFalse(b.layoutConfirmLoading.isEnabled)
        val gps = shadowOf(a.getSystemService(LocationManager::class.java))
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        gps.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.9092; longitude = 116.3974; time = System.currentTimeMillis() })
        waitFor { b.layoutConfirmLoading.isEnabled }
        b.editStuNum.setText("13800000003")
        click(b.layoutConfirmLoading)
        waitFor { latestToast() == "no waiting course with this student" }
        b.editStuNum.setText("13800000002")
        click(b.layoutConfirmLoading)
        // The matching phone brings up a confirmation while the lesson screen's own content is
        // hidden.
        val ok = shown(a.supportFragmentManager, ConfirmDialogFragment::class.java)
        assertEquals(View.GONE, b.root.visibility)
        click(ok.view(R.id.text_confirm))
        assertEquals(PlayMainActivity::class.java.name, nextStartedClass(a))
        assertTrue(a.isFinishing)
        lesson.pause().stop().destroy()
        assertEquals(emptyList<Any>(), gps.locationUpdateListeners) // requested with no cached fix, removed with the screen
    }
}
