/*
 * Shows a char sequence as a toast, reusing one top-level Toast in mToast so quick calls replace
 * the text instead of queueing new toasts.
 */
package com.dev.module.course.utils

import android.content.Context
import android.widget.Toast
import com.dev.module.course.common.BaseApplication

/**
 * Funtion: Toast Extension function
 */

/*
 * 显示 Toast，内容为当前字符序列
 */
fun CharSequence?.toast(context: Context = BaseApplication.instance, duration: Int = Toast.LENGTH_SHORT) {
    if (mToast == null) {
        // The application context keeps the shared toast from holding an activity.
        mToast = Toast.makeText(context.applicationContext, this, duration)
        mToast?.run { show() }
    } else {
        mToast?.run {
            setText(this@toast)
            if (getDuration() != duration) setDuration(duration)
            show()
        }
    }
}


/**
 * Shared by every call and never cleared once created.
 */
var mToast:Toast? = null
