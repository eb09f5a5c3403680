/*
 * Shows one payment option in a dialog that slides in from the end edge, for an item of any type T
 * that is handed back unchanged. The caller creates it with newInstance, which stores the item and
 * the callback. onCreateDialog inflates the layout, fills the payment icon and name from a lazily
 * built PayModel, and sets this fragment as the click listener. onStart then sizes the window to a
 * third of the screen width and the full height. A tap on the payment icon closes the dialog and
 * hands the PayModel and the item to the callback; the close icon only closes the dialog.
 */
package com.dev.module.course.common.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import com.dev.module.course.common.BaseApplication
import com.dev.module.course.common.R
import com.dev.module.course.data.PayModel
import com.dev.module.course.utils.setOnClickWithViews

class PayMethodDialogFragment<T> : DialogFragment(), View.OnClickListener {
    companion object {
        fun <Item> newInstance(
            data: Item,
            callback: OnConfirmDialogCallBack<Item>
        ): PayMethodDialogFragment<Item> {
            val fragment = PayMethodDialogFragment<Item>()
            // Item and callback are plain fields, not fragment arguments, so a fragment the system
            // recreates starts with both null and closes itself in onCreate.
            fragment.item = data
            fragment.mCallback = callback
            return fragment
        }
    }

    public interface OnConfirmDialogCallBack<D> {
        fun onPayModelItemClick(payModel: PayModel, item: D)
    }

    private lateinit var mWecPayImageView: AppCompatImageView

    private lateinit var mCloseImageView: AppCompatImageView

    private lateinit var mWecPayTextView: AppCompatTextView

    private var item: T? = null

    /**
     * This is lazy because getString needs the fragment to be attached. It is first read in
     * onCreateDialog, where that holds.
     */
    private val mPayModel: PayModel by lazy { PayModel(getString(R.string.text_wec), R.drawable.icon_pay_wechat, "WECHAT")}

    private var mCallback: OnConfirmDialogCallBack<T>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system without newInstance: its fields and callback are gone, so it closes.
        if (savedInstanceState != null) { showsDialog = false; dismissAllowingStateLoss() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val mDialog = Dialog(requireContext(), R.style.dialogStyle)
        val view = layoutInflater.inflate(R.layout.dialog_pay_method, null, false)
        mWecPayImageView = view.findViewById(R.id.icon_pay)!!

        mCloseImageView = view.findViewById(R.id.icon_close)!!

        mWecPayTextView = view.findViewById(R.id.text_pay_name)!!

        mWecPayImageView.setBackgroundResource(mPayModel.payIconRes)


        mWecPayTextView.text = mPayModel.payName

        // Only these two views report to onClick. The text view shows the name but does not react
        // to taps.
        this.setOnClickWithViews(mWecPayImageView, mCloseImageView)


        mDialog.setCancelable(false)

        mDialog.setCanceledOnTouchOutside(true)

        mDialog.window?.attributes?.let {
            //进入退出动画
            it.windowAnimations = R.style.dialogRightAnim

            //设置在右方
            it.gravity = Gravity.END
        }



        mDialog.setContentView(view)
        return mDialog
    }

    override fun onClick(view: View?) {
        when (view) {
            mWecPayImageView -> {
                // If item is null, as after the system recreates the fragment, the tap does
                // nothing and the dialog stays open. Otherwise the dialog closes first, then the
                // callback receives the model and the item as this.
                item?.run {
                    dismiss()
                    mCallback?.onPayModelItemClick(mPayModel, this)
                }
            }
            mCloseImageView -> {
                dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.let {
            //设置dialog大小
            it.setLayout((BaseApplication.instance.mScreenWidth/3), ViewGroup.LayoutParams.MATCH_PARENT)
            //设置背景颜色
            it.setBackgroundDrawableResource(R.color.white)

        }
    }
}
