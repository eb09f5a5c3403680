/*
 * Shows the protocol screen, whose toolbar back label is replaced with the register string. The
 * back text and the back icon both just close it.
 */
package com.dev.module.course.student.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.dev.module.course.common.activity.BaseActivity
import com.dev.module.course.student.R
import com.dev.module.course.student.databinding.ActivityStuProtocolBinding
import com.dev.module.course.utils.setOnClickWithViews

class StuProtocolActivity : BaseActivity<ActivityStuProtocolBinding>(), View.OnClickListener {

    override fun generateBinding(layoutInflater: LayoutInflater): ActivityStuProtocolBinding =
        ActivityStuProtocolBinding.inflate(layoutInflater)

    override fun onInitFromActivityCreate(savedInstanceState: Bundle?) {
        mBinding.activityToolbar.textBack.text = getString(R.string.text_register)
        setOnClickWithViews(this, mBinding.activityToolbar.textBack, mBinding.activityToolbar.imageBack)
    }

    /**
     * Only the two toolbar views set up at creation reach this listener.
     */
    override fun onClick(v: View) {
        if (v == mBinding.activityToolbar.textBack || v == mBinding.activityToolbar.imageBack) {
            finish()
        }
    }
}
