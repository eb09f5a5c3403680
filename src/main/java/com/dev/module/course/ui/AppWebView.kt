/*
 * A WebView that forwards every scroll change, after the base handling, to an optional
 * OnScrollerInterface listener. The listener receives the new and old horizontal and vertical
 * offsets.
 */
package com.dev.module.course.ui

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class AppWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    WebView(context, attrs, defStyleAttr) {
    var mOnScrollerInterface: OnScrollerInterface? = null


    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        mOnScrollerInterface?.onScrollChanged(l, t, oldl, oldt)
    }

    interface OnScrollerInterface {
        fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int)
    }
}
