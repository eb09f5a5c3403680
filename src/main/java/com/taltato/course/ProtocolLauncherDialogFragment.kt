/*
 * Shows the launch-time agreement dialog and records the user's consent. newInstance hands in the
 * agreement URL and a dismiss callback. onCreateDialog builds a dialog that outside touches cannot
 * close, binds its views and underlines the title inside the agreement text as a link that opens
 * the URL. Agree stores a flag and dismisses the dialog, which reaches onDismiss and fires the
 * callback. Disagree or the back key finishes the hosting activity.
 */
package com.taltato.course

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.KeyEvent
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment

import com.dev.module.course.common.AppWebActivity
import com.dev.module.course.common.BaseApplication
import com.dev.module.course.ui.OnDialogDismissCallBack
import com.dev.module.course.utils.putBooleanStorage
import com.dev.module.course.utils.setOnClickWithViews
import com.taltato.course.databinding.DialogLauncherProtocolBinding

/**
 * 启动界面协议弹窗
 *
 * */
class ProtocolLauncherDialogFragment : DialogFragment(), View.OnClickListener {

    private var mDismissCB: OnDialogDismissCallBack? = null
    private lateinit var mProtocolUrl: String

    companion object {
        /**
         * Sets the fields on the new instance, so the URL and callback exist only while this
         * instance lives.
         */
        fun newInstance(protocolUrl: String, dismissCB: OnDialogDismissCallBack?): ProtocolLauncherDialogFragment {
            return ProtocolLauncherDialogFragment().apply {
                mProtocolUrl = protocolUrl
                mDismissCB = dismissCB
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system without newInstance: its fields and callback are gone, so it closes.
        if (savedInstanceState != null) { showsDialog = false; dismissAllowingStateLoss() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.dialogStyle)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        /**返回键关闭弹窗并结束当前界面*/
        dialog.setOnKeyListener { _, keyCode, _ ->
            var intercept = false
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                intercept = true
                // Dismissing the dialog directly still reaches the fragment's onDismiss, so the
                // callback fires before the activity finishes.
                dialog.dismiss()
                requireActivity().finish()
            }
            // Returning true only for back consumes that key; every other key falls through to the
            // default handling.
            intercept
        }
        val binding = DialogLauncherProtocolBinding.inflate(layoutInflater, null, false)
        dialog.setContentView(binding.root)
        mTextDisagree = binding.textDisagree
        mTextAgree = binding.textAgree
        mTextProtocolPromote = binding.textProtocolPromote

        // Must follow the bindings above, because it writes into mTextProtocolPromote.
        initProtocolPromoteText(getString(R.string.text_launcher_protocol), getString(R.string.title_launcher_protocol))

        setOnClickWithViews(this, binding.textDisagree, binding.textAgree)
        return dialog
    }

    /**
     * These are assigned in onCreateDialog; onClick compares taps against them by reference.
     */
    private lateinit var mTextDisagree: AppCompatTextView
    private lateinit var mTextAgree: AppCompatTextView
    private lateinit var mTextProtocolPromote: AppCompatTextView

    override fun onStart() {
        super.onStart()

        dialog?.window?.let { window ->
            window.setLayout(BaseApplication.instance.mScreenWidth / 2, BaseApplication.instance.mScreenHeight / 2)
            window.setBackgroundDrawableResource(R.color.transparent)
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            mTextDisagree -> requireActivity().finish()
            mTextAgree -> {
                // The flag is written before dismiss, so it is stored by the time the dismiss
                // callback runs.
                putBooleanStorage("key_protocol", true)
                dismiss()
            }
            else -> {}
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The callback may be null, for example when newInstance received none.
        mDismissCB?.onDialogDismiss()
    }

    private fun initProtocolPromoteText(protocolContent: String, clickText: String) {
        val spannableStringBuilder = SpannableString(protocolContent)
        // The span covers the first occurrence of the title: with the title at index 10 and 4
        // characters long, it spans 10 to 14.
        val start = protocolContent.indexOf(clickText)
        val end = start + clickText.length
        /*设置 下划线*/
        spannableStringBuilder.setSpan(UnderlineSpan(), start, end, 0)
        /*设置文本可点击*/
        spannableStringBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                AppWebActivity.start(requireContext(), null, mProtocolUrl)
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        mTextProtocolPromote.movementMethod = LinkMovementMethod.getInstance()
        mTextProtocolPromote.text = spannableStringBuilder


    }

}
