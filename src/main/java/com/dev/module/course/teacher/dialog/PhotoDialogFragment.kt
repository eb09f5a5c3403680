/*
 * Shows a dialog anchored to the bottom of the screen that offers to take a photo, pick a picture
 * or cancel, and hands the chosen image to the caller as a decoded Bitmap. onCreateDialog builds
 * the view and wires the three buttons to onClick. It also registers two launchers: a permission
 * launcher that starts the camera once CAMERA is granted, and an activity launcher that the camera
 * and picker paths share. The shared result handler decodes the image, passes it or null to the
 * OnPhotoDialogCallBack given to newInstance, and then dismisses the dialog.
 */
package com.dev.module.course.teacher.dialog

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import com.dev.module.course.teacher.R
import com.dev.module.course.common.R as CommonR
import com.dev.module.course.teacher.databinding.DialogPhotoBinding
import com.dev.module.course.teacher.providerTakePhotoIntent
import com.dev.module.course.teacher.providerTakePhotoUri
import com.dev.module.course.teacher.providerTakePictureIntent
import com.dev.module.course.utils.setOnClickWithViews
import java.io.InputStream

//拍照对话框
class PhotoDialogFragment : DialogFragment(), View.OnClickListener {

    private lateinit var mTakePhoto: AppCompatTextView
    private lateinit var mTakePictures: AppCompatTextView
    private lateinit var mCancel: AppCompatTextView

    //拍照Uri
    private val mTakePhotoUri: Uri by lazy {
        providerTakePhotoUri(
            requireContext()
        )
    }

    private lateinit var mActLaunch: ActivityResultLauncher<Intent>
    private lateinit var mPermissionLaunch: ActivityResultLauncher<Array<String>>

    /**
     * Only newInstance sets this, and every call goes through ?., so a fragment without a callback
     * still dismisses but reports nothing.
     */
    private var mCallBack: OnPhotoDialogCallBack? = null


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        //Dialog初始化
        val dialog = Dialog(requireContext(), R.style.dialogStyle)
        //ViewBinding
        val mBinding = DialogPhotoBinding.inflate(layoutInflater, null, false)
        mTakePhoto = mBinding.textTakePhoto
        mTakePictures = mBinding.textPicture
        mCancel = mBinding.textCancel

        setOnClickWithViews(this, mTakePhoto, mTakePictures, mCancel)

        dialog.window?.attributes?.windowAnimations = CommonR.style.dialogBottomAnim
        dialog.window?.attributes?.gravity = Gravity.BOTTOM
        //注册请求Activity回调 返回 val it : ActivityResult -> Unit
        mActLaunch = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                //摄像头返回的Uri数据为空需要手动导入本地URI
                val uri = if (it.data?.data != null) it.data?.data else mTakePhotoUri
                var stream: InputStream? = null
                var bitmap: Bitmap? = null
                try {
                    //IO算法载入图片资源调用
                    stream = requireContext().contentResolver.openInputStream(uri!!)
                    //解码图片资源
                    bitmap = BitmapFactory.decodeStream(stream)
                } catch (exception: Exception) {

                } finally {
                    stream?.close()
                }
                mCallBack?.onTakePictureUri(bitmap)
            } else {
                mCallBack?.onTakePictureUri(null)
            }
            dismiss()
        }
        //注册权限回调
        mPermissionLaunch = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            val cameraPermission = it[Manifest.permission.CAMERA] ?: false
            // The camera writes to the app's own cache through the FileProvider, so it needs only
            // CAMERA; a missing entry counts as denied, and a denial leaves the dialog open with
            // no callback.
            if (cameraPermission) {
                //跳转到拍照 拍照Uri作为目标输出缓存
                mActLaunch.launch(providerTakePhotoIntent(mTakePhotoUri))
            }
        }


        dialog.setContentView(mBinding.root)

        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Full width, height of the content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
    }

    override fun onClick(v: View?) {
        // Only the camera path asks for permission first; picking a picture launches straight
        // away, and both paths end in the same mActLaunch result handler.
        if (v == mTakePhoto) {
            //拍照Uri 权限检测
            //检测完成后mActLaunch启动跳转拍照并获得返回的图片Uri 回调到handler处理
            mPermissionLaunch.launch(
                arrayOf(
                    Manifest.permission.CAMERA
                )
            )
        } else if (v == mTakePictures) {
            mActLaunch.launch(providerTakePictureIntent())
        } else if (v == mCancel) {
            dismiss()
        }

    }


    companion object {
        fun newInstance(callBack: OnPhotoDialogCallBack): PhotoDialogFragment {
            return PhotoDialogFragment().apply {
                mCallBack = callBack
            }
        }


    }


    interface OnPhotoDialogCallBack {
        fun onTakePictureUri(bitmap: Bitmap?)

    }


}
