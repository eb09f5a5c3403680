/*
 * Extensions that color the status bar and switch an activity to full screen. On API 21 and later
 * the color goes straight onto the window. Below that, the content view is padded down by the
 * app-wide status bar height and a colored view of that height is laid over the decor view. Call
 * setFullScreen before setting content, because requestWindowFeature throws once content exists.
 */
package com.dev.module.course.utils

import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import com.dev.module.course.common.BaseApplication

/*
 * 设置状态栏颜色
 */
fun ComponentActivity.setStatusBarColor(colorResId: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//>=API Level 21 直接设置颜色
        window.statusBarColor = ContextCompat.getColor(this, colorResId)
    } else {//API Level 21 以下 内容区留出状态栏高度，再添加一个带颜色的 View
        // The height is read from the shared application instance, so it must already be measured;
        // if it is zero, there is no padding and the added bar view is invisible.
        val mStatusBarHeight = BaseApplication.instance.mStatusBarHeight
        window.decorView.findViewById<ViewGroup>(android.R.id.content)!!
            .setPadding(0,mStatusBarHeight,0,0)

        val statusView = View(this)
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mStatusBarHeight)
        statusView.setBackgroundColor(ContextCompat.getColor(this, colorResId))
        (window.decorView as ViewGroup).addView(statusView, params)
    }
}

/*
 * 设置全屏
 */
fun ComponentActivity.setFullScreen() {
    requestWindowFeature(Window.FEATURE_NO_TITLE)
    window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
}
