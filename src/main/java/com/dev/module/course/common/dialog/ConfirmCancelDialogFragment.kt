/*
 * Shows a non-cancelable dialog with a title, an optional subtitle, and cancel and confirm
 * buttons. newInstance puts the title and subtitle into the arguments, which are read lazily,
 * while the callback and any custom confirm label are kept in fields. onCreateDialog builds the
 * view, onStart sizes the window, and onClick dismisses the dialog. On confirm, onClick then
 * either calls the callback or finishes the host activity.
 */
package com.dev.module.course.common.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import com.dev.module.course.common.BaseApplication
import com.dev.module.course.common.R
import com.dev.module.course.utils.setOnClickWithViews

class ConfirmCancelDialogFragment: DialogFragment(), View.OnClickListener {

    companion object {

        const val ARG_TITLE = "arg_title"
        const val ARG_SUB_TITLE = "arg_sub_title"

        fun newInstance(title: String, subTitle: String? = null, callback: OnConfirmCancelDialogCallBack? = null): ConfirmCancelDialogFragment {
            val bundle = Bundle()
            bundle.putString(ARG_TITLE, title)
            bundle.putString(ARG_SUB_TITLE, subTitle)
            val fragment = ConfirmCancelDialogFragment()
            fragment.mCallback = callback
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Same as the overload above, but it also sets a label for the confirm button, which is
         * kept in a field rather than in the arguments.
         */
        fun newInstance(title: String, subTitle: String? = null, confirmText: String? = null, callback: OnConfirmCancelDialogCallBack? = null): ConfirmCancelDialogFragment {
            val bundle = Bundle()
            bundle.putString(ARG_TITLE, title)
            bundle.putString(ARG_SUB_TITLE, subTitle)
            val fragment = ConfirmCancelDialogFragment()
            fragment.mCallback = callback
            fragment.arguments = bundle
            fragment.mConfirmText = confirmText
            return fragment
        }

    }

    private lateinit var mConfirmView: AppCompatTextView

    private lateinit var mCancelView: AppCompatTextView

    private val mTitle by lazy {
        arguments?.getString(ARG_TITLE)
    }

    private val mSubTitle by lazy {
        arguments?.getString(ARG_SUB_TITLE)
    }

    private var mConfirmText: String? = null

    private var mCallback: OnConfirmCancelDialogCallBack? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.dialogStyle)
        val view = layoutInflater.inflate(R.layout.dialog_confirm_cancel, null, false)
        // The !! calls throw if the layout lacks any of these ids.
        mCancelView = view.findViewById(R.id.text_cancel)!!
        mConfirmView = view.findViewById(R.id.text_confirm)!!
        mConfirmView.text = mConfirmText ?: getString(R.string.text_confirm)
        val titleView = view.findViewById<AppCompatTextView>(R.id.text_title)!!
        val subTitleView = view.findViewById<AppCompatTextView>(R.id.text_sub_title)!!
        setOnClickWithViews(this, mCancelView, mConfirmView)
        titleView.text = mTitle
        subTitleView.text = mSubTitle
        // The subtitle is hidden for both null and an empty string, so no blank line takes up
        // space.
        subTitleView.visibility = if (mSubTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Back and outside touches never close it; only the two buttons do. The fragment's flag is
        // the one set, as DialogFragment copies it onto the dialog later.
        isCancelable = false
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(view)
        return dialog
    }

    override fun onClick(v: View?) {
        if (v == mCancelView) {
            // Cancel only closes the dialog; no callback runs and the activity stays open.
            dismiss()
        } else if (v == mConfirmView) {
            dismiss()
            // also returns the callback itself, so the run branch executes only when mCallback is
            // null. With no callback, confirming finishes the host activity.
            mCallback?.also {
                it.onConfirmClick()
            } ?: run {
                requireActivity().finish()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.also {
            // The width is 1.3/3 of mScreenWidth, truncated, so 1080 gives 468; the height follows
            // the content.
            it.attributes.width = (BaseApplication.instance.mScreenWidth * 1.3 / 3).toInt()
            it.attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            it.setBackgroundDrawableResource(R.color.transparent)
        }
    }

    /**
     * Receives the confirm tap after the dialog has been dismissed.
     */
    interface OnConfirmCancelDialogCallBack {

        fun onConfirmClick()

    }
}
