/*
 * Builds a modal invitation dialog that shows a piano name, the invited teachers and the course
 * start times as numbered lists, and reports a confirm tap to a callback. newInstance does all the
 * matching and formatting up front and stores the results as plain strings on the fragment.
 * onCreateDialog only binds those strings to the inflated layout. onStart sizes the window to half
 * the screen width, and onClick either just dismisses or hands the InvitedModel back before
 * dismissing.
 */
package com.dev.module.course.student.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import com.dev.module.course.common.BaseApplication
import com.dev.module.course.data.InvitedModel
import com.dev.module.course.network.data.TeacherModel
import com.dev.module.course.network.data.TimeModel
import com.dev.module.course.student.R
import com.dev.module.course.student.databinding.DialogStuInvitationBinding
import com.dev.module.course.utils.setOnClickWithViews
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Built only through newInstance, which fills the lateinit fields directly; when the system
 * rebuilds it, it closes before onCreateDialog reads them.
 */
class InvitationDialogFragment : DialogFragment(), View.OnClickListener {

    companion object {
        @JvmStatic
        fun newInstance(
            pianoName: String,
            invitedModel: InvitedModel,
            teachers: ArrayList<TeacherModel>,
            callBack: OnStuInvitationDialogCallBack
        ): InvitationDialogFragment {
            val instance = InvitationDialogFragment()
            instance.mCallBack = callBack
            instance.mPianoName = pianoName
            instance.mInvitedModel = invitedModel
            // Matching keeps the order of the teachers list, not of teacherIds. A teacher whose id
            // appears twice in teacherIds is added twice, and ids with no matching teacher are
            // dropped.
            val teacherIds = invitedModel.teacherIds
            val tList = ArrayList<TeacherModel>()
            for (i in teachers.indices) {
                val teacher = teachers[i]
                for (j in teacherIds.indices) {
                    val teacherId = teacherIds[j]
                    if (teacher.teacherId.equals(teacherId)) {
                        tList.add(teacher)
                    }
                }
            }
            // Each entry becomes "n）name" plus a newline, numbered from 1, so two matched teachers
            // give two lines and no match gives an empty string.
            var teachersStr = ""
            for (i in tList.indices) {
                val teacher = tList[i]
                teachersStr += "${i + 1}）${teacher.teacherName}\n"
            }
            instance.mTeachers = teachersStr
            // Repeated course dates are removed by TimeModel equality, keeping the order in which
            // they were first seen.
            val list = ArrayList<TimeModel>()
            for (item in invitedModel.courseDates) {
                if (!list.contains(item)) {
                    list.add(item)
                }
            }
            // startTime is read as a 14-digit year-to-second string and rewritten down to the hour
            // only, so minutes and seconds are never shown.
            val sdf = SimpleDateFormat("yyyy年MM月dd日 HH时", Locale.CHINA)
            val format = SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA)
            var times = ""
            for (i in list.indices) {
                val date = format.parse(list[i].startTime)
                // A start time for which parse returns null is left out of the list.
                if (date != null)
                    times += "${i + 1}）${sdf.format(date)}\n"
            }
            instance.mTimes = times
            return instance
        }
    }

    private lateinit var mTextCancel: AppCompatTextView
    private lateinit var mTextConfirm: AppCompatTextView

    lateinit var mPianoName: String
    lateinit var mTeachers: String
    lateinit var mTimes: String
    lateinit var mInvitedModel: InvitedModel

    var mCallBack: OnStuInvitationDialogCallBack? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system without newInstance: its fields and callback are gone, so it closes.
        if (savedInstanceState != null) { showsDialog = false; dismissAllowingStateLoss() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.dialogStyle)
        val binding = DialogStuInvitationBinding.inflate(layoutInflater, null, false)
        dialog.setContentView(binding.root)
        binding.apply {
            textPianoName.text = getString(R.string.text_append_piano, mPianoName)
            textTecList.text = mTeachers
            textTimeList.text = mTimes
            mTextCancel = textCancel
            mTextConfirm = textConfirm
            setOnClickWithViews(this@InvitationDialogFragment, mTextCancel, mTextConfirm)
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            val window = it.window
            if (window != null) {
                // The width is half the stored screen width, so 1080 gives 540, and the height
                // follows the content. The transparent background lets the layout's own drawing
                // show.
                window.setLayout(
                    BaseApplication.instance.mScreenWidth / 2,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
                window.setBackgroundDrawableResource(R.color.transparent)
            }
        }
    }

    override fun onClick(v: View) {
        // Views are matched by equality against the two stored buttons, and any other view does
        // nothing.
        when (v) {
            mTextCancel -> dismiss()
            mTextConfirm -> {
                // The callback runs before dismiss, and if none was set the dialog just closes.
                mCallBack?.onInvitationConfirmClick(mInvitedModel)
                dismiss()
            }
        }
    }

    interface OnStuInvitationDialogCallBack {
        fun onInvitationConfirmClick(invitedModel: InvitedModel)
    }

}
