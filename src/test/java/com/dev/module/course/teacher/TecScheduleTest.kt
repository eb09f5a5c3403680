/*
 * Exercises the coach's schedule screen: a pager of three weekly pages, each a grid of hour cells
 * from 8 o'clock whose background colour shows the hour's type. A tab bar switches between a
 * locked review mode and an editing mode with save and reset. Data is seeded through TecTest
 * before open builds the activity, and cells are reached by day offset and hour through page and
 * cell. Some tests recreate the activity to check that rebuilt dialogs close.
 */
package com.dev.module.course.teacher

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.widget.TextView
import com.dev.module.course.common.dialog.ConfirmCancelDialogFragment
import com.dev.module.course.teacher.activity.TecScheduleActivity
import com.dev.module.course.teacher.dialog.CourseInfoDialogFragment
import com.dev.module.course.teacher.dialog.CourseInvitedDialogFragment
import com.dev.module.course.teacher.fragment.TecScheduleFunctionFragment
import com.dev.module.course.teacher.fragment.TecScheduleTimeItemFragment
import com.dev.module.course.teacher.fragment.TecScheduleTimeListFragment
import com.dev.module.course.teacher.fragment.TecScheduleUpdatedFragment
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.Calendar

/** The schedule: three weeks of hour cells, editing free hours, and the held and booked hours. */
class TecScheduleTest : TecTest() {

    /**
     * Reassigned by open and recreate; the fragment getters below all read through it, so they
     * work only after one of those has run.
     */
    private lateinit var a: TecScheduleActivity
    private val tabs get() = (a.supportFragmentManager.findFragmentById(R.id.container_function) as TecScheduleFunctionFragment).mBinding
    private val list get() = a.supportFragmentManager.findFragmentById(R.id.container_time_list) as TecScheduleTimeListFragment
    private val update get() = (a.supportFragmentManager.findFragmentById(R.id.container_update) as TecScheduleUpdatedFragment).mBinding
    /**
     * ViewPager2's FragmentStateAdapter tags the fragment of item p as "f" plus its item id, here
     * the position.
     */
    private fun page(p: Int) = list.childFragmentManager.findFragmentByTag("f$p") as TecScheduleTimeItemFragment
    /**
     * Day d lies on page d / 7, column d % 7, and the hour picks the row from 8 o'clock. For
     * example, day 16 at 11 is page 2, item (11 - 8) * 7 + 2 = 23.
     */
    private fun cell(d: Int, h: Int) = page(d / 7).mBinding.recyclerView.item((h - 8) * 7 + d % 7)
    private fun colours(d: Int, hours: IntRange) = hours.map { (cell(d, it).background as ColorDrawable).color }
    private fun c(vararg ids: Int) = ids.map { a.getColor(it) }
    /**
     * The colour of an hour not set free, as hour 11 in the first test and hour 8 of day 1 in the
     * second show.
     */
    private val owner = R.color.gray_light
    private val free = R.color.white

    private lateinit var screen: ActivityController<TecScheduleActivity>

    /** Makes the screen again, as on rotation: the pages and dialogs rebuilt by the system give way. */
    private fun recreate() {
        screen.recreate()
        // The controller hands back a new instance, so a must be refreshed before the getters are
        // used.
        a = screen.get()
        waitFor { list.mBinding.pageLoad.mCurPageState == 0 }
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    private fun open() {
        screen = Robolectric.buildActivity(TecScheduleActivity::class.java).setup()
        a = screen.get()
        waitFor { list.mBinding.pageLoad.mCurPageState == 0 }
    }

    @Test
    fun threeWeeksOfHourCellsColouredByType() {
        // Invites hours 9 and 10 on day 16 and keeps the vid of hour 10, which is then accepted;
        // hour 9 stays held.
        val booked = invite(16, 9..10)[1]
        deal(booked, "ACPT")
        setHours(16, 8..8)
        open()
        val w = list.mBinding
        assertEquals(Calendar.getInstance().get(Calendar.YEAR).toString(), w.textYear.text.toString())
        assertFalse(w.textPre.isEnabled)
        assertTrue(w.textNext.isEnabled)
        // Each tap is followed by a second of idle time so the page scroll finishes.
        repeat(2) { click(w.textNext); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        assertEquals(2, w.viewPager2.currentItem)
        assertFalse(w.textNext.isEnabled)
        assertTrue(w.textPre.isEnabled)
        assertEquals(7 * 15, page(2).mBinding.recyclerView.adapter!!.itemCount)
        // Day 14 opens the third week; its MM-dd label must be among the page's first two texts.
        assertTrue(day(14).substring(4, 6) + "-" + day(14).substring(6) in texts(page(2).mBinding.container).take(2))
        assertEquals("8" + a.getString(R.string.text_hour), (cell(16, 8) as TextView).text.toString())
        // Hours 8 to 11 on day 16: free, held invitation, accepted course, not offered.
        assertEquals(c(free, R.color.color_ffe5c3, R.color.color_EB817F, owner), colours(16, 8..11))
        list.childFragmentManager.run { // a page's view made again, as when a pager detaches and reattaches it
            beginTransaction().detach(page(0)).commitNow()
            beginTransaction().attach(page(0)).commitNow()
        }
        assertEquals(7 * 15, page(0).mBinding.recyclerView.adapter!!.itemCount)
    }

    @Test
    fun managerTabUpdatesAndResetsFreeHours() {
        loginTeacher()
        setHours(1, 9..9)
        open()
        click(cell(1, 8)) // review mode: locked
        assertEquals(c(owner, free), colours(1, 8..9))
        click(tabs.textScheduleManager)
        assertTrue(tabs.textScheduleManager.isSelected)
        assertFalse(update.layoutTextLoading.isEnabled)
        // Each tap flips a cell between free and not offered.
        click(cell(1, 8))
        click(cell(1, 9))
        assertEquals(c(free, owner), colours(1, 8..9))
        assertTrue(update.textReset.isEnabled)
        click(update.textReset)
        assertEquals(c(owner, free), colours(1, 8..9))
        assertFalse(update.textReset.isEnabled || update.layoutTextLoading.isEnabled)
        click(cell(1, 8))
        click(cell(1, 9))
        click(update.layoutTextLoading)
        waitFor { latestToast() == a.getString(R.string.text_update_success) }
        // Only hour 8 is listed after saving: hour 9 was dropped, not stored under another type.
        assertEquals(mapOf(start(1, 8) to "FREE"), types(1))
        // Awaited rather than asserted, as the saved schedule comes back through the network.
        waitFor { colours(1, 8..9) == c(free, owner) }
        assertFalse(update.layoutTextLoading.isEnabled)
    }

    @Test
    fun selectionFlipsOnEachTapAndModeSwitchShowsThenRestoresIt() {
        loginTeacher()
        setHours(3, 9..9)
        open()
        click(tabs.textScheduleManager)
        // Two taps on the same cell cancel out, so nothing counts as edited and save stays off.
        repeat(2) { click(cell(3, 8)) }
        assertEquals(c(owner, free), colours(3, 8..9))
        assertFalse(update.layoutTextLoading.isEnabled)
        click(cell(3, 8))
        click(cell(3, 9))
        click(tabs.textReviewInvite) // shows what is saved, locked
        assertEquals(c(owner, free), colours(3, 8..9))
        assertFalse(update.layoutTextLoading.isEnabled)
        // A tap in review mode changes nothing, so the edits restored next are exactly the two
        // made before.
        click(cell(3, 8))
        click(tabs.textScheduleManager) // the edits come back
        assertEquals(c(free, owner), colours(3, 8..9))
        assertTrue(update.layoutTextLoading.isEnabled)
        click(tabs.textScheduleManager) // already selected: the edits stay
        assertEquals(c(free, owner), colours(3, 8..9))
    }

    @Test
    fun heldCellOpensInvitationToAcceptOrRefuseCourseCellItsInfo() {
        clearInvites()
        invite(2, 8..9)
        open()
        assertEquals(c(R.color.color_ffe5c3, R.color.color_ffe5c3), colours(2, 8..9))
        click(cell(2, 8))
        // The invitation dialog belongs to the page fragment's child manager.
        shown(page(0).childFragmentManager, CourseInvitedDialogFragment::class.java)
        // recreate checks that the rebuilt invitation dialog is gone; cells are then taken from
        // the new pages.
        recreate()
        // Hour 8 is accepted and hour 9 refused. Each goes through the invitation dialog and then
        // a confirmation held in that dialog's own child manager.
        for ((h, button, toast) in listOf(Triple(8, R.id.layout_accept_loading, R.string.toast_invited_success),
                Triple(9, R.id.layout_refuse_loading, R.string.toast_refuse_success))) {
            click(cell(2, h))
            val invited = shown(page(0).childFragmentManager, CourseInvitedDialogFragment::class.java)
            assertEquals(a.getString(R.string.text_stu_name, "学生一"), invited.view<TextView>(R.id.text_stu_name).text.toString())
            click(invited.view(button))
            click(shown(invited.childFragmentManager, ConfirmCancelDialogFragment::class.java).view(R.id.text_confirm))
            waitFor { latestToast() == a.getString(toast) }
        }
        waitFor { colours(2, 8..9) == c(R.color.color_EB817F, free) }
        click(cell(2, 8))
        // A course cell opens its info dialog from the list fragment's child manager, not the
        // page's.
        val info = shown(list.childFragmentManager, CourseInfoDialogFragment::class.java)
        assertEquals(listOf(a.getString(R.string.text_append_piano, "南山琴行 E01琴房"), a.getString(R.string.text_stu_telephone, "13800000001")),
            listOf(R.id.text_piano, R.id.text_stu_telephone).map { info.view<TextView>(it).text.toString() })
        click(info.view(R.id.text_confirm))
        assertFalse(info.dialog?.isShowing == true)
        click(cell(2, 8))
        shown(list.childFragmentManager, CourseInfoDialogFragment::class.java)
        // The info dialog is closed on rebuild too, and the colours reload unchanged.
        recreate()
        assertEquals(c(R.color.color_EB817F, free), colours(2, 8..9))
    }
}
