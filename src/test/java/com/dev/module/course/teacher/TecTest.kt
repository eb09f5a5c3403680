package com.dev.module.course.teacher

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.dev.module.course.data.InvitedModel
import com.dev.module.course.network.data.TimeModel
import com.dev.module.course.network.extention.toJsonBody
import com.taltato.course.AppTest

/** Coach 999 (no seeded hours) set up through the app's own services; room 7 hosts the invitations. */
abstract class TecTest : AppTest() {

    fun start(d: Int, h: Int) = day(d) + "%02d0000".format(h)

    fun setHours(d: Int, hours: IntRange, type: String = "FREE") = tec.requestTecUpdateSchedule(hours.joinToString(",", "[", "]") {
        TimeModel(null, "", type, start(d, it), start(d, it).take(10) + "5959", day(d)).toJsonString()
    }.toJsonBody()).execute()

    fun types(d: Int): Map<String, String> =
        tec.requestTecQuerySchedule(day(d), day(d)).execute().body()!!.detail!!.associate { it.startTime to it.timeType }

    /** One invitation of the coach an hour, sent as the student app sends it; returns the vids, the coach logged in again. */
    fun invite(d: Int, hours: IntRange, stu: String = "13800000001"): List<String> {
        loginTeacher()
        setHours(d, hours)
        val mine = tec.requestTecQuerySchedule(day(d), day(d)).execute().body()!!.detail!!
        loginStudent(stu)
        val s = this.stu
        val rooms = s.requestStuCenterFreeTime("7", day(d), day(d)).execute().body()!!.detail!!
        val vids = hours.map { h ->
            val t = mine.first { it.startTime == start(d, h) }.also { t -> t.roomTimeId = rooms.first { it.startTime == t.startTime }.timeId }
            val r = s.requestDoInvite(InvitedModel("7", emptyList(), arrayListOf(t)).toJsonString().toJsonBody()).execute().body()!!
            ((r.detail as Map<*, *>)["vids"] as List<*>)[0] as String
        }
        loginTeacher()
        return vids
    }

    fun deal(vid: String, result: String) =
        tec.requestTecDealInvite(arrayOf<Pair<Any, Any>>("vid" to vid, "dealResult" to result).toJsonBody()).execute()

    /** Refuses every waiting invitation of the coach, so a test sees only its own. */
    fun clearInvites() {
        loginTeacher()
        do {
            val list = tec.requestTecCourses("WAIT_ACPT", 1).execute().body()!!.detail!!.list!!
            list.forEach { deal(it.vid!!, "REFZ") }
        } while (list.isNotEmpty())
    }

    fun <T : DialogFragment> shown(fm: FragmentManager, c: Class<T>): T {
        waitFor { fm.fragments.any { c.isInstance(it) && (it as DialogFragment).dialog?.isShowing == true } }
        return fm.fragments.filterIsInstance(c).last { it.dialog?.isShowing == true }
    }

    fun <T : View> DialogFragment.view(id: Int): T = dialog!!.findViewById<T>(id)!!

    /** The item view at [pos], scrolled into place. */
    fun RecyclerView.item(pos: Int): View {
        scrollToPosition(pos)
        measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        layout(left, top, right, bottom)
        return findViewHolderForAdapterPosition(pos)!!.itemView
    }
}
