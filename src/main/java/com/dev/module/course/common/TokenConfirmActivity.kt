/*
 * Shows a small confirmation window that, when its confirm text is tapped, sends the user to a
 * login screen chosen by the current user's platform type. The companion's start opens it from any
 * context. onInitFromActivityCreate shapes the window after BaseActivity has set the binding, and
 * onClick does the routing.
 */
package com.dev.module.course.common

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.dev.module.course.common.activity.BaseActivity
import com.dev.module.course.common.databinding.ActivityTokenConfirmBinding
import com.dev.module.course.network.CommonParamProvider
import com.dev.module.course.utils.setOnClickWithView


class TokenConfirmActivity: BaseActivity<ActivityTokenConfirmBinding>(), View.OnClickListener {

    companion object {

        fun start() {
            start(BaseApplication.instance)
        }
        fun start(context: Context) {
            val intent = Intent(context, TokenConfirmActivity::class.java)
            // Android refuses to start an activity from a non-Activity context without this flag,
            // and start() passes such a context: the application instance.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    override fun generateBinding(layoutInflater: LayoutInflater): ActivityTokenConfirmBinding {
        return ActivityTokenConfirmBinding.inflate(layoutInflater)
    }

    override fun onInitFromActivityCreate(savedInstanceState: Bundle?) {

        val attributes = window.attributes
        // Color 0 is fully transparent, so only the inflated layout shows.
        window.setBackgroundDrawable(ColorDrawable(0))
        // The width is 40% of mScreenWidth, truncated, so 1080 gives 432.
        attributes.width = (BaseApplication.instance.mScreenWidth * 0.4).toInt()
        attributes.alpha = 1f
        attributes.dimAmount = 0.5f
        window.attributes = attributes

        setOnClickWithView(this, mBinding.textConfirm)

    }

    override fun onClick(v: View?) {
        if (v == mBinding.textConfirm) {
            // The login of the platform in use: 200 for a coach, 100 for a student.
            BaseApplication.instance.mActivityNavigate.postStartTopActivity(this,
                if (CommonParamProvider.providerUserModel().platformType == CommonParamProvider.TYPE_PLATFORM_TEC) ActivityNavigateImpl.ACTIVITY_TEC_LOGIN else ActivityNavigateImpl.ACTIVITY_STU_LOGIN)
        }
    }


}
