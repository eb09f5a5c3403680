/*
 * Icon type, name and ColorInt colors for the icon and its text, enabled unless set false.
 */
package com.dev.module.course.data

import androidx.annotation.ColorInt

data class MainIconNameModel(
    val iconType:Int,
    @ColorInt val iconColorInt: Int,
    @ColorInt val textColorInt: Int,
    val iconName:String,
    val enable:Boolean = true,
)
