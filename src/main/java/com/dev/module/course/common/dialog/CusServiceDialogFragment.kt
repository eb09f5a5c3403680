package com.dev.module.course.common.dialog

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import com.dev.module.course.common.R
import com.dev.module.course.utils.setOnClickWithViews

class CusServiceDialogFragment : DialogFragment(), View.OnClickListener {
    companion object {
        const val PHONE_SERVICE = "13800000000"
        fun newInstance(): CusServiceDialogFragment = CusServiceDialogFragment()
    }


    private lateinit var mImageView: AppCompatImageView

    private lateinit var mTextView: AppCompatTextView


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val mDialog = Dialog(requireContext(), R.style.dialogStyle)
        val view = layoutInflater.inflate(R.layout.dialog_cus_service,null, false)
        mImageView = view.findViewById(R.id.icon_close)!!
        mTextView = view.findViewById(R.id.text_phone)!!

        mTextView.text = PHONE_SERVICE

        this.setOnClickWithViews(mImageView, mTextView)


        // Bottom gravity plus the bottom animation style make the dialog slide up from the
        // screen's lower edge.
        mDialog.window?.attributes?.let {
            it.windowAnimations = R.style.dialogBottomAnim
            it.gravity = Gravity.BOTTOM
        }

        mDialog.setContentView(view)
        return mDialog
    }

    override fun onClick(view: View?) {
              when(view){
                  mImageView->{
                      dismiss()
                  }
                  mTextView->{
                      // ACTION_DIAL only opens the dialer with the number filled in and never
                      // places the call, so no call permission is needed. The number is read back
                      // from the text view, which is filled from PHONE_SERVICE.
                      // Without a dialer, as on a Wi-Fi-only tablet, the dialog stays with the
                      // number shown.
                      val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${mTextView.text}"))
                      try {
                          startActivity(intent)
                      } catch (e: ActivityNotFoundException) {
                          return
                      }
                      dismiss()
                  }
              }
    }

    /**
     * The window size is set here, once the dialog exists: full width, height of its content.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            //设置dialog大小
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
            //设置背景颜色
            it.setBackgroundDrawableResource(R.color.white)

        }
    }
}
