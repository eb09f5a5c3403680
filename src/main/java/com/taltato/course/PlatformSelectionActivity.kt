/*
 * Lets the user choose the student, coach or training platform. Each choice first writes the
 * platform type into the shared user model, then opens the matching login screen or the training
 * centre. Both login screens go through a result launcher, so a RESULT_OK from login closes this
 * screen. On creation it also shows the privacy protocol dialog unless the stored key_protocol
 * flag is set.
 */
package com.taltato.course

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import com.dev.module.course.common.navigateActivity
import com.dev.module.course.common.activity.BaseActivity
import com.dev.module.course.network.CommonParamProvider
import com.dev.module.course.student.activity.StuLoginActivity
import com.dev.module.course.teacher.activity.TecLoginActivity
import com.dev.module.course.utils.getBooleanStorage
import com.dev.module.course.utils.setOnClickWithViews
import com.taltato.course.databinding.ActivityPlatformSelectionBinding

/**
 * 平台选择界面
 */
class PlatformSelectionActivity : BaseActivity<ActivityPlatformSelectionBinding>(), View.OnClickListener {
    /**
     * Set when the protocol dialog is shown and never reset in this class.
     */
    private var isProtocolDialogShowing = false
    /**
     * Assigned in onInitFromActivityCreate during onCreate, which is early enough for
     * registerForActivityResult; onClick relies on it for both login screens.
     */
    private lateinit var mActLaunch: ActivityResultLauncher<Intent>

    /**
     * @param layoutInflater 布局加载扩展器
     *
     * @return 当前Activity的布局ViewBinding
     */
    override fun generateBinding(layoutInflater: LayoutInflater): ActivityPlatformSelectionBinding =
        ActivityPlatformSelectionBinding.inflate(layoutInflater)

    /**
     * 在Activity的onCreate方法中执行初始化相关操作【已完成布局、控件的初始化】
     * @param savedInstanceState 数据状态保存
     */
    override fun onInitFromActivityCreate(savedInstanceState: Bundle?) {
        //监听点击事件
        setOnClickWithViews(this, mBinding.textPlatformStu, mBinding.textPlatformTec, mBinding.textPlatformTrain, mBinding.textUpdateVersion)
        //是否显示最新版本提示
        mBinding.textUpdateVersion.visibility = if ("".isNotEmpty()) View.VISIBLE else View.GONE
        mBinding.textPlatformTrain.visibility =
            if ("".isNotEmpty()) View.VISIBLE else View.GONE
        //注册回调
        mActLaunch = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            //登录界面返回成功结果时关闭当前界面
            if (result.resultCode == RESULT_OK) {
                // Any other result, such as backing out of login, leaves this screen open so the
                // user can choose again.
                finish()
            }
        }
        //显示隐私政策
        showLauncherProtocolDialog()
    }

    /**
     * @param v 被点击的View
     */
    override fun onClick(v: View?) {
        when (v) {
            mBinding.textPlatformStu -> {
                // The type is written before login finishes, so it stays set even if login is
                // cancelled. LauncherActivity routes by it together with the token.
                CommonParamProvider.providerUserModel().platformType = CommonParamProvider.TYPE_PLATFORM_STU
                mActLaunch.launch(Intent(this, StuLoginActivity::class.java))
            }

            mBinding.textPlatformTec -> {
                CommonParamProvider.providerUserModel().platformType = CommonParamProvider.TYPE_PLATFORM_TEC
                mActLaunch.launch(Intent(this, TecLoginActivity::class.java))
            }

            mBinding.textPlatformTrain -> {
                CommonParamProvider.providerUserModel().platformType = CommonParamProvider.TYPE_PLATFORM_TRAIN
                // Opened without a result launcher, so this screen stays beneath the training
                // centre.
                navigateActivity(this, TrainCenterActivity::class.java)
            }

            mBinding.textUpdateVersion -> {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("")))
            }
        }
    }

    private fun showLauncherProtocolDialog() {
        // The flag is only read here; this class never writes it, so the dialog appears on every
        // creation until something else stores it.
        if (!getBooleanStorage("key_protocol", this)
            && "http://test-front.example/PrivacyAgreement.html".isNotEmpty()
        ) {
            // The second argument is null, and the fragment is added under the tag Protocol.
            ProtocolLauncherDialogFragment.newInstance(
                "http://test-front.example/PrivacyAgreement.html",
                null
            ).show(supportFragmentManager, "Protocol")
            isProtocolDialogShowing = true
        }
    }
}
