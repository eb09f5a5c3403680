/*
 * Shows the training centre page in a WebView under a titled header with back controls. The
 * WebView allows JavaScript, DOM storage and file and content access, and zoom is turned off. When
 * a page finishes loading, the loading frame switches to its success state. Either back control
 * closes the screen.
 */
package com.taltato.course

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.dev.library.ui.AppPageLoadingFrameLayout
import com.dev.module.course.common.activity.BaseActivity
import com.dev.module.course.utils.setOnClickWithViews
import com.taltato.course.databinding.ActivityTrainCenterBinding

class TrainCenterActivity : BaseActivity<ActivityTrainCenterBinding>(),View.OnClickListener {
    override fun generateBinding(layoutInflater: LayoutInflater): ActivityTrainCenterBinding {
        return ActivityTrainCenterBinding.inflate(layoutInflater)
    }

    override fun onInitFromActivityCreate(savedInstanceState: Bundle?) {
        mBinding.apply {
            activityTitle.text=getString(R.string.text_train_center)
            // Both the back text and the back image route to onClick, which does not check which
            // view was tapped.
            setOnClickWithViews(this@TrainCenterActivity,textBack,imageBack)

            val webSettings = webView.settings
            webSettings.javaScriptEnabled = true
            webSettings.builtInZoomControls = false
            webSettings.displayZoomControls = false
            webSettings.setSupportZoom(false) // 不支持缩放
            webSettings.allowFileAccess = true
            webSettings.allowContentAccess = true
            webSettings.domStorageEnabled = true
            webSettings.databaseEnabled = true
            webSettings.cacheMode = WebSettings.LOAD_DEFAULT
            webView.apply {
                webViewClient = object : WebViewClient() {
                    // This can run once for each page that finishes loading; each call sets the
                    // same success state.
                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        mBinding.pageLoad.switchPageState(AppPageLoadingFrameLayout.STATE_SUCCESS)
                    }
                }
                loadUrl("")
            }
        }
    }

    override fun onClick(v: View?) {
        // Every tap that reaches here, from either back view, is handled as a back press.
        onBackPressed()
    }

}
