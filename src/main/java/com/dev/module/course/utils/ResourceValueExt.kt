package com.dev.module.course.utils

import android.content.Context

/**
 * Non-extension forms of ResourceExt.kt (a separate file: same JVM signatures).
 */
fun toColorValue(resId: Int, context: Context): Int = resId.toColorValue(context)

fun toStringValue(resId: Int, context: Context): String = resId.toStringValue(context)
