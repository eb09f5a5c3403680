/*
 * Shows the teacher settings screen: a toolbar title, a version label built from today's date, and
 * three actions. One click listener handles back, logout and customer service through a when on
 * the clicked view. The phone-call permission launcher is registered during setup and launched
 * only from the service row, and its callback opens the service dialog.
 */
package com.dev.module.course.teacher.activity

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
import com.dev.module.course.teacher.R
import com.dev.module.course.teacher.databinding.ActivityTecSettingBinding
import com.dev.module.course.utils.putStorage
import com.dev.module.course.utils.setOnClickWithViews
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TecSettingActivity : BaseActivity<ActivityTecSettingBinding>(), View.OnClickListener {

    /**
     * Assigned in onInitFromActivityCreate; tapping textService before that assignment would throw
     * because the field is lateinit.
     */
    private lateinit var mPermissionsLauncher: ActivityResultLauncher<String>

    override fun generateBinding(layoutInflater: LayoutInflater): ActivityTecSettingBinding {
        return ActivityTecSettingBinding.inflate(layoutInflater)
    }

    override fun onInitFromActivityCreate(savedInstanceState: Bundle?) {
        mBinding.run {
            activityToolbar.activityTitle.text = getString(R.string.text_setting)

            // The pattern gives a four-digit year, two-digit month and two-digit day joined by
            // dots, and a trailing dot is added, so the label always ends in ".01" after today's
            // date.
            val date = SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(Date()) + "."
            val version = date + "01"
            textVersion.text = getString(R.string.text_setting_version, version)

            // Registers this activity as the click listener for all four views, so onClick must
            // handle each of them.
            setOnClickWithViews(
                this@TecSettingActivity,
                activityToolbar.imageBack,
                activityToolbar.textBack,
                loginExit,
                textService
            )

            mPermissionsLauncher =
                registerForActivityResult(ActivityResultContracts.RequestPermission()) {
                    CusServiceDialogFragment.newInstance()
                        .show(supportFragmentManager, "tag_service")
                }
        }
    }

    override fun onClick(v: View) {
        mBinding.run {
            when (v) {
                activityToolbar.imageBack,
                activityToolbar.textBack -> {
                    finish()
                }
                // Logout clears the in-memory token and overwrites the stored user with an empty
                // string, then posts navigation to the platform selection screen.
                loginExit -> {
                    CommonParamProvider.providerUserModel().token = null
                    putStorage("KEY_USER", "")
                    BaseApplication.instance.mActivityNavigate
                        .postStartTopActivity(this@TecSettingActivity, ActivityNavigateImpl.ACTIVITY_PLATFORM_SELECTION)
                }
                textService -> {
                    mPermissionsLauncher.launch(Manifest.permission.CALL_PHONE)
                }
            }
        }
    }
}
