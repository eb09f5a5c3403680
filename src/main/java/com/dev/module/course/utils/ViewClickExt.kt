package com.dev.module.course.utils

import android.view.View

/**
 * Receiver forms of the click helpers in ViewExt.kt (a separate file: same JVM signatures).
 */
fun View.OnClickListener.setOnClickWithViews(vararg views: View) = setOnClickWithViews(this, *views)

fun View.OnClickListener.setOnClickWithView(view: View) = setOnClickWithView(this, view)

fun View.setOnClickWithView(listener: View.OnClickListener) = setOnClickListener(listener)
