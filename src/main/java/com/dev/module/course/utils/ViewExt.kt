package com.dev.module.course.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Funtion: View Extension function
 */

/**
 * View设置setOnClick事件
 * @param listener
 * @param views
 *
 */
fun setOnClickWithViews(listener: View.OnClickListener, vararg views: View){
    // Every view gets the same listener. No views means nothing is set.
    views.forEach {
        it.setOnClickListener(listener)
    }
}

/**
 * View设置setOnClick事件
 * @param listener
 * @param view
 *
 */
fun setOnClickWithView(listener: View.OnClickListener, view: View){
    // This replaces any listener the view already had.
    view.setOnClickListener(listener)
}


/**
 * 获取某个View的LayoutInflater
 *
 */
fun ViewGroup.layoutInflater(): LayoutInflater = LayoutInflater.from(context)
