/*
 * Shows a dialog with an invited course's student, classroom and time, and lets the user accept or
 * refuse the invite. Each button first opens a confirmation dialog. On confirm, that button's
 * loading layout shows Loading, the chosen result is kept in mDealType, and the view model is
 * asked to handle the invite. One observer on the view model's LiveData handles the reply: on
 * success it shows a toast, calls the caller's callback and closes; otherwise it pushes the
 * returned state to both buttons. Create it only through newInstance, since the course and
 * callback are set only there.
 */
package com.dev.module.course.teacher.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.dev.module.course.common.BaseApplication
import com.dev.module.course.common.dialog.ConfirmCancelDialogFragment
import com.dev.module.course.network.DataState
import com.dev.module.course.network.data.DataCallBack
import com.dev.module.course.network.data.TecCourseModel
import com.dev.module.course.teacher.R
import com.dev.module.course.teacher.databinding.DialogCourseAcceptBinding
import com.dev.module.course.teacher.viewmodel.TecCourseViewModel
import com.dev.module.course.ui.load.TextLoadingLinearLayout
import com.dev.module.course.utils.setOnClickWithViews
import com.dev.module.course.utils.toast

class CourseInvitedDialogFragment : DialogFragment(), View.OnClickListener {

    companion object {
        fun newInstance(
            courseInfo: TecCourseModel,
            callBack: OnCourseInvitedCallBack? = null
        ): CourseInvitedDialogFragment {
            val fragment = CourseInvitedDialogFragment()
            // These are plain fields rather than arguments, so mCourseInfo must be set here before
            // onCreateDialog reads it.
            fragment.mCourseInfo = courseInfo
            fragment.mCallBack = callBack
            return fragment
        }
    }

    private var mCallBack: OnCourseInvitedCallBack? = null
    lateinit var mCourseInfo: TecCourseModel
    lateinit var mLayoutRefuseLoading: TextLoadingLinearLayout
    lateinit var mLayoutAcceptLoading: TextLoadingLinearLayout
    private val mTecCourseViewModel: TecCourseViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system without newInstance: its fields and callback are gone, so it closes.
        if (savedInstanceState != null) { showsDialog = false; dismissAllowingStateLoss() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.dialogStyle)
        val viewBinding = DialogCourseAcceptBinding.inflate(layoutInflater, null, false)
        dialog.setContentView(viewBinding.root)
        mLayoutAcceptLoading = viewBinding.layoutAcceptLoading
        mLayoutRefuseLoading = viewBinding.layoutRefuseLoading
        // Each null field of the course is shown as "/" instead of left blank.
        viewBinding.textStuName.text = this.getString(R.string.text_stu_name, mCourseInfo.stuName ?: "/")
        viewBinding.textClassroom.text = this.getString(R.string.text_classroom_address, mCourseInfo.address ?: "/")
        viewBinding.textTimeAccept.text = this.getString(R.string.text_append_time_invited, mCourseInfo.createTime ?: "/")
        setOnClickWithViews(this, mLayoutRefuseLoading, mLayoutAcceptLoading)
        // The observer is registered against this fragment's lifecycle. Any reply to
        // requestTecDealInvite therefore reaches mDealInviteObservable.
        mTecCourseViewModel.mTecDealInviteLiveData.observe(this, mDealInviteObservable)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // The window is sized in onStart rather than in onCreateDialog. Its width is half of
        // BaseApplication's stored screen width, and its height wraps the content.
        dialog?.window?.let { window ->
            window.setLayout(BaseApplication.instance.mScreenWidth / 2, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setBackgroundDrawableResource(R.color.transparent)
        }
    }

    /**
     * Stays null until a confirmation is given. The observer reads it to choose the success toast.
     */
    private var mDealType: String? = null

    override fun onClick(v: View?) {
        // The clicked view is compared against the two loading layouts, and clicks on any other
        // view are ignored.
        when (v) {
            mLayoutRefuseLoading -> {
                val message = this.getString(R.string.toast_refuse_confirm)
                ConfirmCancelDialogFragment.newInstance(
                    message,
                    null,
                    object : ConfirmCancelDialogFragment.OnConfirmCancelDialogCallBack {
                        override fun onConfirmClick() {
                            mLayoutRefuseLoading.mDataState = DataState.Loading
                            mDealType = "REFZ"
                            // Sends the invite's vid, or an empty string if it is null, together
                            // with the chosen dealResult code.
                            mTecCourseViewModel.requestTecDealInvite(
                                ("vid" to (mCourseInfo.vid ?: "")),
                                ("dealResult" to (mDealType ?: ""))
                            )
                        }
                    }).show(childFragmentManager, null)
            }
            mLayoutAcceptLoading -> {
                val message = this.getString(R.string.toast_invited_confirm)
                ConfirmCancelDialogFragment.newInstance(
                    message, null,
                    object : ConfirmCancelDialogFragment.OnConfirmCancelDialogCallBack {
                        override fun onConfirmClick() {
                            mLayoutAcceptLoading.mDataState = DataState.Loading
                            mDealType = "ACPT"
                            mTecCourseViewModel.requestTecDealInvite(
                                ("vid" to (mCourseInfo.vid ?: "")),
                                ("dealResult" to (mDealType ?: ""))
                            )
                        }
                    }).show(childFragmentManager, null)
            }
        }
    }

    /**
     * Being lazy, one observer instance is built on first use in onCreateDialog and is reused
     * after that.
     */
    private val mDealInviteObservable: Observer<DataCallBack<Any>> by lazy {
        Observer<DataCallBack<Any>> { back ->
            if (back.dataState is DataState.Success) {
                // Confirming accept sets mDealType to "ACPT", which gives toast_invited_success.
                // Any other value, including null, gives the refuse text.
                val toastStr = if (mDealType == "ACPT") {
                    R.string.toast_invited_success
                } else {
                    R.string.toast_refuse_success
                }
                this.getString(toastStr).toast(requireContext())
                // The callback runs before dismiss, so the caller is told about the success while
                // the dialog is still attached.
                mCallBack?.onCourseInvitedAction()
                dismiss()
            } else {
                // Both layouts get the returned state, so whichever one showed Loading leaves it,
                // whichever button was pressed.
                mLayoutRefuseLoading.mDataState = back.dataState
                mLayoutAcceptLoading.mDataState = back.dataState
                back.exception?.let {
                    it.eMessage.toast(requireContext())
                }
            }
        }
    }

    /**
     * Implemented by the caller to react after an invite is successfully accepted or refused.
     */
    interface OnCourseInvitedCallBack {
        fun onCourseInvitedAction()
    }

}
