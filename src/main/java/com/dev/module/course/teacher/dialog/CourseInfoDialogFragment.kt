package com.dev.module.course.teacher.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.dev.module.course.common.BaseApplication
import com.dev.module.course.network.data.CourseInfoModel
import com.dev.module.course.teacher.R
import com.dev.module.course.teacher.databinding.DialogCourseInfoBinding
import com.dev.module.course.utils.setOnClickWithView

class CourseInfoDialogFragment : DialogFragment(), View.OnClickListener {

    /**
     * Set only by newInstance, and reading it before then throws because the field is lateinit.
     */
    lateinit var mCourseInfoModel: CourseInfoModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system without newInstance: its course info is gone, so it closes.
        if (savedInstanceState != null) { showsDialog = false; dismissAllowingStateLoss() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.dialogStyle)
        DialogCourseInfoBinding.inflate(layoutInflater, null, false).let {
            dialog.setContentView(it.root)

            // Each missing (null) field is shown as "/" inside its formatted string.
            it.textPiano.text = getString(R.string.text_append_piano, mCourseInfoModel.centerName ?: "/")
            it.textTecName.text = getString(R.string.text_stu_name, mCourseInfoModel.stuName ?: "/")
            it.textStuTelephone.text = getString(R.string.text_stu_telephone, mCourseInfoModel.stuPhone ?: "/")

            setOnClickWithView(this@CourseInfoDialogFragment, it.textConfirm)
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            // The width is half the screen width, for example 540 px on a 1080 px screen, and the
            // height wraps the content.
            it.setLayout(
                BaseApplication.instance.mScreenWidth / 2,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            it.setBackgroundDrawableResource(R.color.transparent)
        }
    }

    /**
     * Only textConfirm has this listener, so any click here means confirm.
     */
    override fun onClick(v: View) {
        dismiss()
    }

    companion object {
        fun newInstance(courseInfoModel: CourseInfoModel) = CourseInfoDialogFragment().apply {
            this.mCourseInfoModel = courseInfoModel
        }
    }
}
