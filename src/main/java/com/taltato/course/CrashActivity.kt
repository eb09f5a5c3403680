/*
 * Shows the crash log that CrashHandler wrote. It takes the file path from the bundle the
 * navigator attached, loads the file into a text view, and lets the user copy the text to the
 * clipboard. Leaving the screen, by back or by the reset view, restarts the launcher in a cleared
 * task instead of returning to the crashed back stack.
 */
package com.taltato.course

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import com.dev.module.course.common.ActivityNavigateImpl
import com.dev.module.course.common.BaseApplication
import com.dev.module.course.common.activity.BaseActivity
import com.dev.module.course.utils.readerFileContent
import com.dev.module.course.utils.setOnClickWithViews
import com.taltato.course.databinding.ActivityCrashBinding

class CrashActivity : BaseActivity<ActivityCrashBinding>(), View.OnClickListener {
    /**
     * @param layoutInflater 布局加载扩展器
     *
     * @return 当前Activity的布局ViewBinding
     */
    override fun generateBinding(layoutInflater: LayoutInflater): ActivityCrashBinding = ActivityCrashBinding.inflate(
        layoutInflater
    )

    /**
     * 在Activity的onCreate方法中执行初始化相关操作【已完成布局、控件的初始化】
     * @param savedInstanceState 数据状态保存
     */
    override fun onInitFromActivityCreate(savedInstanceState: Bundle?) {
        setOnClickWithViews(this, mBinding.textCopy, mBinding.textReset)
        // The path sits two levels deep: the outer extra is the Bundle that getIntent attached,
        // and the inner key is CrashHandler's. It is null when CrashHandler could not write a file
        // because storage was not mounted.
        val crashPath: String? = intent.getBundleExtra("arg_activity_bundle")
            ?.getString(CrashHandler.ARG_CRASH_PATH)
        if (crashPath == null) {
            // With no path the content view keeps its layout text, but the copy and reset clicks
            // still work.
            return
        }
        val content: String = readerFileContent(crashPath)
        mBinding.textContent.text = content
    }

    /**
     * @param v 被点击的View
     */
    override fun onClick(v: View?) {
        // Identity comparison against the binding's own view objects picks the action.
        if (v === mBinding.textCopy) {
            startCopy(mBinding.textContent.text.toString())
        } else if (v === mBinding.textReset) {
            onBackPressed()
        }
    }

    private fun startCopy(textCopy: String) {
        val clipboard: ClipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The label only describes the clip; the clipboard receives the log as plain text.
        val clip: ClipData = ClipData.newPlainText("newPlainTextLabel", textCopy)
        clipboard.setPrimaryClip(clip)
    }

    override fun onBackPressed() {
        // super is not called, so back never simply finishes this screen; the launcher key opens
        // LauncherActivity as the root of a new task and drops the old stack.
        BaseApplication.instance.mActivityNavigate.postStartTopActivity(this, ActivityNavigateImpl.ACTIVITY_LAUNCHER)
    }
}
