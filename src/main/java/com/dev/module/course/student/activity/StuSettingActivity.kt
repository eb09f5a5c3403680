/*
 * A student settings screen. It shows a version label built from today's date and handles back,
 * logout and customer-service clicks. Logout clears the in-memory token and the stored user, then
 * opens the platform-selection activity through the application's navigator. The service entry
 * asks for the CALL_PHONE permission and shows the service dialog once the request finishes,
 * whether or not it is granted.
 */
package com.dev.module.course.student.activity

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.dev.module.course.common.ActivityNavigateImpl
import com.dev.module.course.common.BaseApplication
import com.dev.module.course.common.activity.BaseActivity
import com.dev.module.course.common.dialog.CusServiceDialogFragment
import com.dev.module.course.network.CommonParamProvider
import com.dev.module.course.student.R
import com.dev.module.course.student.databinding.ActivityStuSettingBinding
import com.dev.module.course.utils.putStorage
import com.dev.module.course.utils.setOnClickWithViews
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class StuSettingActivity : BaseActivity<ActivityStuSettingBinding>(), View.OnClickListener {
    /**
     * Assigned in onInitFromActivityCreate. AndroidX requires registerForActivityResult to be
     * called before the activity is started, and onClick relies on this field already being set.
     */
    private lateinit var mPermissionsLauncher: ActivityResultLauncher<String>

    override fun generateBinding(layoutInflater: LayoutInflater): ActivityStuSettingBinding {
        return ActivityStuSettingBinding.inflate(layoutInflater)
    }

    override fun onInitFromActivityCreate(savedInstanceState: Bundle?) {
        mBinding.activityToolbar.activityTitle.text = getString(R.string.text_setting)

        // Formats today as year.month.day with a trailing dot and then appends "01", giving a
        // label shaped like yyyy.MM.dd.01.
        val textValue = SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(Date()) + "."
        mBinding.textVersion.text = getString(R.string.text_setting_version, textValue + "01")
        setOnClickWithViews(
            this,
            mBinding.activityToolbar.imageBack,
            mBinding.activityToolbar.textBack,
            mBinding.loginExit,
            mBinding.textService
        )
        // 权限申请结束后（无论是否授予）都弹出客服对话框
        mPermissionsLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            CusServiceDialogFragment.newInstance().show(supportFragmentManager, "tag_service")
        }
    }

    override fun onClick(v: View) {
        when (v) {
            mBinding.activityToolbar.imageBack, mBinding.activityToolbar.textBack -> finish()
            mBinding.loginExit -> {
                // Clears the token first and then the stored "KEY_USER" record, so neither the
                // running session nor storage keeps the user before navigating away.
                CommonParamProvider.providerUserModel().token = null
                putStorage("KEY_USER", "")
                BaseApplication.instance.mActivityNavigate.postStartTopActivity(this, ActivityNavigateImpl.ACTIVITY_PLATFORM_SELECTION)
            }
            mBinding.textService -> {
                // The grant result is ignored by the callback registered above.
                mPermissionsLauncher.launch(Manifest.permission.CALL_PHONE)
            }
        }
    }
}
