/*
 * Full-screen web page with an optional title. start puts the title and URL into the intent, and
 * onInitFromActivityCreate reads them, styles the toolbar, configures the WebView and loads the
 * URL. The activity finishes at once when no URL was passed. The loading layout switches to
 * success when a page finishes, and both back views close the page through onBackPressed.
 */
package com.dev.module.course.common

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import com.dev.library.ui.AppPageLoadingFrameLayout
import com.dev.module.course.common.activity.BaseActivity
import com.dev.module.course.common.databinding.ActivityAppWebBinding
import com.dev.module.course.utils.setOnClickWithViews

class AppWebActivity : BaseActivity<ActivityAppWebBinding>(), View.OnClickListener {

    companion object {
        const val ARG_TITLE = "arg_title"
        const val ARG_URL = "arg_url"

        /**
         * A null title is allowed and gives the transparent toolbar with a dark back label.
         */
        fun start(
            context: Context, title: String?, url: String
        ) {
            context.startActivity(Intent(context, AppWebActivity::class.java).apply {
                putExtra(ARG_TITLE, title)
                putExtra(ARG_URL, url)
            })
        }
    }

    override fun generateBinding(layoutInflater: LayoutInflater) =
        ActivityAppWebBinding.inflate(layoutInflater)

    override fun onInitFromActivityCreate(savedInstanceState: Bundle?) {
        mBinding.apply {
            // With no title, the toolbar turns transparent with the back icon and black text.
            // Otherwise the title text is shown.
            intent?.getStringExtra(ARG_TITLE).also { title ->
                if (title.isNullOrEmpty()) {
                    imageBack.setBackgroundResource(R.drawable.icon_back)
                    textBack.setTextColor(ContextCompat.getColor(this@AppWebActivity, R.color.black))
                    containerToolbar.setBackgroundColor(Color.TRANSPARENT)
                } else {
                    activityTitle.text = title
                }
            }
            // Both back views share this activity as listener, so onClick doesn't check which view
            // was tapped.
            setOnClickWithViews(this@AppWebActivity, textBack, imageBack)
        }
        mBinding.webView.settings.apply {
            javaScriptEnabled = true //允许webview 加载 js
            setBuiltInZoomControls(false)
            setDisplayZoomControls(false)
            setSupportZoom(false)

            // Local file access stays off while content provider URLs stay reachable.
            allowFileAccess = false
            allowContentAccess = true
            //允许 dom 存储
            domStorageEnabled = true
            //允许数据库
            databaseEnabled = true
            //设置缓存模式
            cacheMode = WebSettings.LOAD_DEFAULT
        }
        mBinding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Runs for each finished page load, including later navigation inside the WebView.
                mBinding.pageLoad.switchPageState(AppPageLoadingFrameLayout.STATE_SUCCESS)
            }
        }
        // The return skips finish(), so only a missing URL extra falls through and closes the
        // activity.
        intent?.getStringExtra(ARG_URL)?.also {
            mBinding.webView.loadUrl(it)
            return
        }
        finish()
    }

    override fun onClick(v: View?) {
        onBackPressed()
    }
}
