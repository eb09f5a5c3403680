/*
 * Shows a non-cancelable dialog with a title, an optional subtitle and a single confirm button.
 * newInstance stores all three strings in the arguments, which are read lazily on first use, and
 * keeps the callback in a field. onCreateDialog builds the view and onStart lets the window wrap
 * its content. onClick dismisses the dialog and then either calls the callback or finishes the
 * host activity.
 */
package com.dev.module.course.common.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import com.dev.module.course.common.R
import com.dev.module.course.utils.setOnClickWithViews

class ConfirmDialogFragment: DialogFragment(), View.OnClickListener {

    companion object {

        const val ARG_TITLE = "arg_title"
        const val ARG_SUB_TITLE = "arg_sub_title"
        const val ARG_TEXT_CONFIRM = "arg_text_confirm"

        fun newInstance(title: String, subTitle: String?= null, confirmText: String? = null, callback: OnConfirmDialogCallBack? = null): ConfirmDialogFragment {
            val bundle = Bundle()
            bundle.putString(ARG_TITLE, title)
            bundle.putString(ARG_SUB_TITLE, subTitle)
            bundle.putString(ARG_TEXT_CONFIRM, confirmText)
            val fragment = ConfirmDialogFragment()
            fragment.mCallback = callback
            fragment.arguments = bundle
            return fragment
        }

    }

    private val mTitle by lazy {
        arguments?.getString(ARG_TITLE)
    }

    private val mSubTitle by lazy {
        arguments?.getString(ARG_SUB_TITLE)
    }

    private val mConfirmText by lazy {
        arguments?.getString(ARG_TEXT_CONFIRM)
    }

    private var mCallback: OnConfirmDialogCallBack? = null

    private lateinit var mConfirmView: AppCompatTextView

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.dialogStyle)
        val view = layoutInflater.inflate(R.layout.dialog_confirm, null, false)
        // The !! calls throw if dialog_confirm lacks any of these ids.
        mConfirmView = view.findViewById(R.id.text_confirm)!!
        val titleView = view.findViewById<AppCompatTextView>(R.id.text_title)!!
        val subTitleView = view.findViewById<AppCompatTextView>(R.id.text_sub_title)!!
        setOnClickWithViews(this, mConfirmView)
        titleView.text = mTitle
        subTitleView.text = mSubTitle
        // The subtitle is hidden for both null and an empty string.
        subTitleView.visibility = if (mSubTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The label comes only from the arguments, so a null confirmText leaves the button text
        // empty.
        mConfirmView.text = mConfirmText
        // Back and outside touches never close it; the confirm button is the only way out. The
        // fragment's flag is the one set, as DialogFragment copies it onto the dialog later.
        isCancelable = false
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(view)
        return dialog
    }

    override fun onClick(v: View?) {
        if (v == mConfirmView) {
            dismiss()
            // also returns the callback, so run executes only when mCallback is null, and in that
            // case the host activity is finished.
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
            // Both sides wrap the content, so the layout alone decides the dialog's size, and the
            // transparent background lets the layout's own shape show.
            it.attributes.width = WindowManager.LayoutParams.WRAP_CONTENT
            it.attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            it.setBackgroundDrawableResource(R.color.transparent)
        }
    }

    /**
     * Receives the confirm tap after dismiss() has been called.
     */
    interface OnConfirmDialogCallBack {
        fun onConfirmClick()
    }

}
