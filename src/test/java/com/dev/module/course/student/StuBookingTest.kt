/*
 * Robolectric tests of the student course sign-up screen against the dev server. A region chosen
 * in a dialog loads the rooms and coaches, a chosen room or coaches make the three weekly grids
 * show free hours, and a picked slot plus a coach produce an invitation. The helpers reach into
 * the activity's fragments and their bindings: week() pages the ViewPager2 and returns that page's
 * grid, free() reads the start times of FREE slots, and tapSlot() brings a slot into view before
 * clicking it. Results that depend on server replies are awaited with waitFor, and some tests seed
 * the stored region directly instead of using the dialog.
 */
package com.dev.module.course.student

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dev.module.course.common.dialog.ConfirmCancelDialogFragment
import com.dev.module.course.data.InvitedModel
import com.dev.module.course.network.data.ProvinceRegionModel
import com.dev.module.course.network.data.TimeModel
import com.dev.module.course.network.extention.toJsonBody
import com.dev.module.course.student.activity.StuSignUpActivity
import com.dev.module.course.student.dialog.InvitationDialogFragment
import com.dev.module.course.student.dialog.StuRegionDialogFragment
import com.dev.module.course.student.dialog.TeacherInfoDialogFragment
import com.dev.module.course.student.fragment.StuCourseTimesItemFragment
import com.dev.module.course.student.fragment.StuRegionSelectionFragment
import com.dev.module.course.utils.putStorage
import com.taltato.course.devserver.answerAfter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.json.JSONObject
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class StuBookingTest : StuTest() {

    /** The grid of week [page] (0..2), shown. */
    private fun week(act: StuSignUpActivity, page: Int): RecyclerView {
        // The page is set without smooth scrolling. Its fragment is tagged f plus its position,
        // the tag that ViewPager2's fragment adapter gives, so the lookup waits until that page's
        // view exists.
        act.mTimeListFragment.mBinding.viewPager2.setCurrentItem(page, false)
        waitFor { act.mTimeListFragment.childFragmentManager.findFragmentByTag("f$page")?.view != null }
        return (act.mTimeListFragment.childFragmentManager.findFragmentByTag("f$page") as StuCourseTimesItemFragment).mBinding.recyclerView
    }

    private fun free(grid: RecyclerView) = items<TimeModel>(grid).filter { it.timeType == "FREE" }.map { it.startTime }

    /**
     * The grid recycles its views, so the slot's position is scrolled to and its view holder
     * awaited before the click. The start time must be present in the grid.
     */
    private fun tapSlot(grid: RecyclerView, start: String) {
        val pos = items<TimeModel>(grid).indexOfFirst { it.startTime == start }
        grid.scrollToPosition(pos)
        waitFor { grid.findViewHolderForAdapterPosition(pos) != null }
        click(grid.findViewHolderForAdapterPosition(pos)!!.itemView)
    }

    /**
     * Waits until row i has been laid out, because rows arrive after the data loads.
     */
    private fun row(rv: RecyclerView, i: Int): View {
        waitFor { rv.childCount > i }
        return rv.getChildAt(i)
    }

    /** The region dialog of [region], opened, once its provinces show. */
    private fun regionDialog(region: StuRegionSelectionFragment): Dialog {
        click(region.mBinding.textRegion)
        val dlg = (region.childFragmentManager.findFragmentByTag("region_dialog") as StuRegionDialogFragment).dialog!!
        waitFor { texts(dlg.findViewById(R.id.recycler_province)!!) == listOf("北京市", "上海市", "广东省") }
        return dlg
    }

    @Test
    fun bookingFromRegionToSentInvitation() {
        newStudent()
        val ctl = Robolectric.buildActivity(StuSignUpActivity::class.java).setup()
        val act = ctl.get()
        val region = act.mRegionFragment
        val inv = act.mInvitationFragment
        val dlg = regionDialog(region)
        val provinces = dlg.findViewById<RecyclerView>(R.id.recycler_province)!!
        // Confirming before a province is picked only shows a toast and leaves the dialog open.
        click(dlg.findViewById(R.id.text_confirm)!!)
        assertEquals("请先选择省份", latestToast())
        click(provinces.getChildAt(0))
        click(row(dlg.findViewById(R.id.recycler_city)!!, 0))
        click(dlg.findViewById(R.id.text_confirm)!!)
        // Confirming the city loads both lists: 3 rooms and 2 coaches.
        waitFor { region.mBinding.textCount.text == "琴房（3）" && inv.mBinding.textCount.text == "老师（2）" }
        assertEquals(listOf("海淀钢琴中心", "A01琴房", "海淀钢琴中心", "A02琴房", "东城艺术中心", "B01琴房"), texts(region.mBinding.recyclerView))
        assertEquals(listOf("王老师", "李老师"), texts(inv.mBinding.recyclerView))

        // three weeks of hourly slots, frozen until a room or coach is chosen
        val week1 = week(act, 0)
        // 105 slots are 7 days of 15 hourly slots, starting at 08 and with the last one starting
        // at 22, so the last slot ends at 22:59:59.
        assertEquals(105, items<TimeModel>(week1).size)
        assertEquals(day(0) + "080000", items<TimeModel>(week1)[0].startTime)
        assertEquals(day(6) + "225959", items<TimeModel>(week1).last().endTime)
        assertEquals(listOf<String>(), free(week1))
        click(region.mBinding.recyclerView.getChildAt(1))
        waitFor { free(week1).isNotEmpty() }
        // Week index 2 covers days 14 to 20, so the three pages together cover 21 days.
        assertEquals(listOf(day(14) + "080000", day(20) + "225959"), items<TimeModel>(week(act, 2)).let { listOf(it[0].startTime, it.last().endTime) })
        assertTrue(free(week(act, 2)).isNotEmpty())

        // coach 李老师: the room's times narrow to the coach's free hours
        click(row(inv.mBinding.recyclerView, 1))
        // substring(8, 10) is the hour in a yyyyMMddHHmmss time, so every free hour must start at
        // 10, 14 or 19.
        waitFor { free(week(act, 0)).all { it.substring(8, 10) in listOf("10", "14", "19") } }
        // A tap on the coach's image opens the info dialog in the fragment's child manager.
        click(row(inv.mBinding.recyclerView, 1).findViewById(R.id.image)!!)
        waitFor { inv.childFragmentManager.fragments.any { it is TeacherInfoDialogFragment } }
        val info = inv.childFragmentManager.fragments.filterIsInstance<TeacherInfoDialogFragment>().single().dialog!!
        assertTrue(texts(info.window!!.decorView).containsAll(listOf("姓名：李老师", "学历：硕士", "学员数：8")))
        // 王老师 chosen too, then dropped again: the last tap on a coach is a deselection
        click(row(inv.mBinding.recyclerView, 0))
        // Both coaches' times have to be in the map before the second tap on row 0 removes that
        // coach again.
        waitFor { inv.mTeacherTimesMap.size == 2 }
        click(row(inv.mBinding.recyclerView, 0))

        val slot = free(week(act, 0)).first()
        tapSlot(week(act, 0), slot)
        // A free slot picked together with a chosen coach enables the invitation button.
        assertTrue(inv.mBinding.layoutTextInvitation.isEnabled)
        click(inv.mBinding.layoutTextInvitation)
        val summary = (inv.childFragmentManager.findFragmentByTag("InvitationDialog") as InvitationDialogFragment).dialog!!
        // Formats the slot's start, yyyyMMddHH, into the summary's year-month-day-hour text.
        val hour = "${slot.substring(0, 4)}年${slot.substring(4, 6)}月${slot.substring(6, 8)}日 ${slot.substring(8, 10)}时"
        assertEquals(listOf("琴房：海淀钢琴中心", "1）李老师\n", "1）$hour\n"),
            listOf(R.id.text_piano_name, R.id.text_tec_list, R.id.text_time_list).map { summary.findViewById<TextView>(it)!!.text.toString() })
        click(summary.findViewById(R.id.text_confirm)!!)
        waitFor { latestToast() == "邀请已发送" }
        // After the invitation is sent, the booked slot is no longer free in week 0.
        waitFor { slot !in free(week(act, 0)) }
        // the invite asks again for the times of the chosen coach only
        waitFor { inv.mTeacherTimesMap["2"]!!.none { it.startTime == slot } }
        assertEquals(setOf("2"), inv.mTeacherTimesMap.keys)

        // the chosen region is remembered; leaving without choosing keeps it
        ctl.pause().stop().destroy()
        // A second screen is opened and closed without any choice, and this must not clear the
        // stored region.
        Robolectric.buildActivity(StuSignUpActivity::class.java).setup().pause().stop().destroy()
        val again = start(StuSignUpActivity::class.java)
        waitFor { again.mRegionFragment.mBinding.textCount.text == "琴房（3）" }
        // a city, then another province confirmed without its city: the old city is not kept
        val dlg2 = regionDialog(again.mRegionFragment)
        click(dlg2.findViewById<RecyclerView>(R.id.recycler_province)!!.getChildAt(0))
        click(row(dlg2.findViewById(R.id.recycler_city)!!, 0))
        click(dlg2.findViewById<RecyclerView>(R.id.recycler_province)!!.getChildAt(1))
        // The second province lists a single city, and it is confirmed without being picked.
        waitFor { texts(dlg2.findViewById(R.id.recycler_city)!!) == listOf("上海市") }
        click(dlg2.findViewById(R.id.text_confirm)!!)
        // The counts change to the new province's 2 rooms and 3 coaches.
        waitFor { again.mRegionFragment.mBinding.textCount.text == "琴房（2）" && again.mInvitationFragment.mBinding.textCount.text == "老师（3）" }
        // Leaving asks for confirmation in a dialog, and confirming finishes the activity.
        click(again.mRegionFragment.mBinding.imageBack)
        val exit = again.mRegionFragment.childFragmentManager.findFragmentByTag("confirm_dialog") as ConfirmCancelDialogFragment
        assertEquals("确定退出课程报名吗？", exit.dialog!!.findViewById<TextView>(R.id.text_title)!!.text.toString())
        click(exit.dialog!!.findViewById(R.id.text_confirm)!!)
        assertTrue(again.isFinishing)
    }

    @Test
    fun invitationBodyKeepsAnyIdsAndTimesAsJsonStrings() {
        // The start time holds a double quote. It must come back unchanged through JSONObject,
        // which only happens if toJsonString escapes it.
        val time = TimeModel(timeId = "t-1", timeName = "", startTime = "20260101\"08", endTime = "e", roomTimeId = "r-1")
        val date = JSONObject(InvitedModel("9", listOf("7"), arrayListOf(time)).toJsonString()).getJSONArray("courseDates").getJSONObject(0)
        // timeId is sent as teacherTimeId and roomTimeId as roomTimeId, next to the start and end
        // dates.
        assertEquals(listOf("20260101\"08", "e", "t-1", "r-1"), listOf("startDate", "endDate", "teacherTimeId", "roomTimeId").map { date.getString(it) })
    }

    @Test
    fun pageRebuiltBySystemClosesItsDialogsAndWorksAgain() {
        newStudent()
        // A stored region lets the screen load its rooms at start without the region dialog.
        putStorage("key_region_ids", """{"provinceId":1,"cityId":-1}""")
        val ctl = Robolectric.buildActivity(StuSignUpActivity::class.java).setup()
        val act = ctl.get()
        val inv = act.mInvitationFragment
        click(row(act.mRegionFragment.mBinding.recyclerView, 0))
        waitFor { act.mRegionFragment.isPianoItemSelected() }
        click(row(inv.mBinding.recyclerView, 1))
        click(row(inv.mBinding.recyclerView, 1).findViewById(R.id.image)!!)
        waitFor { inv.mTeacherTimesMap.size == 1 && dialog(inv.childFragmentManager, TeacherInfoDialogFragment::class.java) != null }
        tapSlot(week(act, 0), free(week(act, 0)).first())
        click(inv.mBinding.layoutTextInvitation)
        assertTrue(dialog(inv.childFragmentManager, InvitationDialogFragment::class.java) != null)
        // recreate() rebuilds the activity as after a configuration change. Afterwards no dialog
        // may still be showing, and week 0 loads its 105 slots again.
        ctl.recreate()
        val again = ctl.get()
        waitFor { again.mRegionFragment.mBinding.textCount.text == "琴房（3）" }
        assertEquals(105, items<TimeModel>(week(again, 0)).size)
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    @Test
    fun payButtonPaysTheUnpaidOrder() {
        // A new student with one booked course has an order still to pay, so the pay button
        // becomes enabled once that order loads.
        bookCourses(newStudent(), 1)
        val act = start(StuSignUpActivity::class.java)
        val inv = act.mInvitationFragment
        waitFor { inv.mBinding.layoutTextPaid.isEnabled }
        click(inv.mBinding.layoutTextPaid)
        pickWeChat(inv.childFragmentManager)
        payEndsUnpaid(act)
    }

    @Test
    fun slotsAreFreeOnlyWhereRoomAndEveryChosenCoachAreFree() {
        val phone = newStudent()
        // A teacher account publishes only hours 11 and 14 on day 5 as free, and then the student
        // logs back in.
        loginTeacher("999")
        val hours = listOf("11", "14").joinToString(",") { """{"timeType":"FREE","startTime":"${day(5)}${it}0000","endTime":"${day(5)}${it}5959"}""" }
        tec.requestTecUpdateSchedule("[$hours]".toJsonBody()).execute()
        loginStudent(phone)
        putStorage("key_region_ids", """{"provinceId":1,"cityId":-1}""")
        val ctl = Robolectric.buildActivity(StuSignUpActivity::class.java).setup()
        val act = ctl.get()
        val coaches = act.mInvitationFragment.mBinding.recyclerView
        val grid = week(act, 0)
        val (h10, h11, h14) = listOf("10", "11", "14").map { day(5) + it + "0000" }
        // one coach and no room: that coach's hours
        click(row(coaches, 1))
        waitFor { h10 in free(grid) && h14 in free(grid) }
        assertTrue(h11 !in free(grid))
        // two coaches: only the hours both have
        click(row(coaches, 0))
        waitFor { h10 !in free(grid) }
        assertEquals(listOf(h14), free(grid).filter { it.startsWith(day(5)) })
        // and a room
        click(row(act.mRegionFragment.mBinding.recyclerView, 0))
        waitFor { act.mRegionFragment.isPianoItemSelected() }
        assertEquals(listOf(h14), free(grid).filter { it.startsWith(day(5)) })
        // dropping a coach widens it again
        click(row(coaches, 0))
        // Removing row 0 brings back row 1's hours, even with the room chosen.
        waitFor { h10 in free(grid) }
        assertTrue(free(grid).all { it.substring(8, 10) in listOf("10", "14", "19") })

        // a second coach tapped before the first one's times are handed on: each keeps its own
        click(row(coaches, 1))
        row(coaches, 0).performClick()
        // Waits up to 15 s of real time until the HTTP dispatcher has no running or queued call.
        // The main looper is not idled during this wait, so the reply has not yet been posted on.
        val end = System.currentTimeMillis() + 15000
        while (calls.runningCallsCount() + calls.queuedCallsCount() > 0 && System.currentTimeMillis() < end) Thread.sleep(5) // its times are in, not handed on
        server.answerAfter { // the second coach's times come only after the first one's are handed on
            row(coaches, 1).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        waitFor { act.mInvitationFragment.mTeacherTimesMap.size == 2 }
        assertEquals(listOf(h14), free(grid).filter { it.startsWith(day(5)) })

        // a room tapped, then another region before its times are handed on (the page is away
        // meanwhile, so the new rooms come first): the tap is dropped
        val times = act.mRegionFragment.mViewModel.mPianoCourseTimeLiveData
        val before = times.value
        // While the page is stopped, LiveData updates reach no active observer until restart.
        ctl.pause().stop()
        row(act.mRegionFragment.mBinding.recyclerView, 2).performClick()
        // The room tap is followed at once by a new region, province 2, confirmed with a null
        // city.
        act.mRegionFragment.onRegionConfirmClick(ProvinceRegionModel(2, "上海市", "310000"), null)
        // Waits both for the room times to change and for the new region's two rooms to arrive.
        waitFor { times.value !== before && act.mRegionFragment.mViewModel.mPianosLiveData.value?.data?.centerRoomInfos?.size == 2 }
        ctl.restart().resume()
        assertEquals("琴房（2）", act.mRegionFragment.mBinding.textCount.text)
        // After resume, the count shows 2 rooms and no room is selected, because the stale tap was
        // dropped.
        assertFalse(act.mRegionFragment.isPianoItemSelected())

        // three coaches, the first two sharing no hour: no hour is shared
        (0..2).forEach { i -> click(row(coaches, i)); waitFor { act.mInvitationFragment.mTeacherTimesMap.size == i + 1 } }
        // Rows 0 and 1 share no hour, so the intersection over all three coaches is empty and no
        // slot is free.
        assertEquals(listOf<String>(), free(grid))
    }
}
