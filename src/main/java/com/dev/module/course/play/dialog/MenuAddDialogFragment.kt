/*
 * Shows a modal dialog for typing a menu name and passes the result, as a MenuModel, to an
 * optional callback. onCreateDialog builds the views and wires the clicks and text watcher,
 * onStart sizes the window, and onClick routes taps.
 */
package com.dev.module.course.play.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import com.dev.module.course.common.BaseApplication
import com.dev.module.course.play.R
import com.dev.module.course.play.data.MenuModel
import com.dev.module.course.play.databinding.DialogMenuAddBinding
import com.dev.module.course.ui.SimpleTextWatcher
import com.dev.module.course.utils.setOnClickWithView
import com.dev.module.course.utils.setOnClickWithViews

class MenuAddDialogFragment : DialogFragment(), View.OnClickListener {

    /**
     * Optional receiver of the entered name; when null, confirming only closes the dialog.
     */
    private var mCallBack: OnMenuAddDialogCallBack? = null

    private lateinit var mCancelView: AppCompatTextView
    private lateinit var mConfirmView: AppCompatTextView
    private lateinit var mEditView: AppCompatEditText

    companion object {

        fun newInstance(callback: OnMenuAddDialogCallBack? = null): MenuAddDialogFragment {
            return MenuAddDialogFragment().apply {
                mCallBack = callback
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.dialogStyle)

        val binding = DialogMenuAddBinding.inflate(layoutInflater, null, false)

        mCancelView = binding.textCancel
        mConfirmView = binding.textConfirm
        mEditView = binding.editName

        // Starts disabled because the field starts empty, and the watcher only updates it when the
        // text changes.
        mConfirmView.isEnabled = false

        dialog.setContentView(binding.root)

        setOnClickWithViews(this, binding.textCancel, binding.textConfirm)

        binding.editName.addTextChangedListener(object : SimpleTextWatcher() {

            override fun afterTextChanged(s: Editable?) {
                // Any non-empty text enables confirm, including whitespace only; for example, " "
                // enables it.
                binding.textConfirm.isEnabled = !(s == null || s.isEmpty())
            }
        })

        // Taps on the root also reach onClick, where any view other than the two buttons falls
        // through to the final dismiss, so tapping the content background closes the dialog.
        setOnClickWithView(this, binding.root)

        return dialog
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.apply {
            // Width is a third of the stored screen width, so 1080 px gives 360 px; height wraps
            // the content.
            setLayout(BaseApplication.instance.mScreenWidth / 3, WindowManager.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawableResource(R.color.transparent)
        }
    }

    override fun onClick(v: View?) {
        if (v == mCancelView) {
            dismiss()
        } else if (v == mConfirmView) {
            dismiss()
            mCallBack?.onInputMenuNameAdded(MenuModel(mEditView.text.toString(), null))
        }

        dismiss()
    }

    /**
     * 菜单名称输入完成后的回调
     */
    interface OnMenuAddDialogCallBack {

        fun onInputMenuNameAdded(menuModel: MenuModel)
    }
}
