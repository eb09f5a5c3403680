/*
 * Shows a teacher's profile in a modal dialog that closes when tapped. newInstance stores the
 * TeachInfoModel, and onCreateDialog fills the text fields and photo from it. onStart then sizes
 * the window to half the screen width.
 */
package com.dev.module.course.student.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.dev.module.course.common.BaseApplication
import com.dev.module.course.network.data.TeachInfoModel
import com.dev.module.course.student.R
import com.dev.module.course.student.databinding.DialogTeacherInfoBinding
import com.dev.module.course.utils.setOnClickWithView

class TeacherInfoDialogFragment : DialogFragment(), View.OnClickListener {

    companion object {
        @JvmStatic
        fun newInstance(teachInfoModel: TeachInfoModel): TeacherInfoDialogFragment {
            val instance = TeacherInfoDialogFragment()
            instance.mTeachInfoModel = teachInfoModel
            return instance
        }
    }

    /**
     * This is shown in place of any text field that is null in the model.
     */
    private val mSplit = "/"

    lateinit var mTeachInfoModel: TeachInfoModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system without newInstance: its model is gone, so it closes.
        if (savedInstanceState != null) { showsDialog = false; dismissAllowingStateLoss() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.dialogStyle)
        val binding = DialogTeacherInfoBinding.inflate(layoutInflater, null, false)
        dialog.setContentView(binding.root)
        binding.apply {
            textTeacherName.text = getString(R.string.text_name, mTeachInfoModel.teacherName ?: mSplit)
            // Popularity is not read from the model, so it always shows the placeholder.
            textPopularity.text = getString(R.string.text_popularity, mSplit)
            textStudentCount.text = getString(R.string.text_student_count, mTeachInfoModel.stuCount)
            textEducation.text = getString(R.string.text_append_education, mTeachInfoModel.education ?: mSplit)
            textStyle.text = getString(R.string.text_append_style, mTeachInfoModel.style ?: mSplit)
            textManifesto.text = getString(R.string.text_append_manifesto, mTeachInfoModel.personManifesto ?: mSplit)
            // Glide ties this image request to the fragment's lifecycle and shows the gray shape
            // while the photo loads.
            Glide.with(this@TeacherInfoDialogFragment)
                .load(mTeachInfoModel.photoUrl)
                .placeholder(R.drawable.shape_gray)
                .into(binding.image)
            // The root view is passed with this fragment as the listener, and onClick dismisses on
            // whatever view it receives.
            setOnClickWithView(this@TeacherInfoDialogFragment, root)
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            val window = it.window
            if (window != null) {
                // This uses the same sizing as the invitation dialog: half of mScreenWidth wide,
                // with the height wrapped to the content, over a transparent window background.
                window.setLayout(
                    BaseApplication.instance.mScreenWidth / 2,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
                window.setBackgroundDrawableResource(R.color.transparent)
            }
        }
    }

    /**
     * The view argument is ignored, so any click delivered here closes the dialog.
     */
    override fun onClick(v: View?) {
        dismiss()
    }

}
