/*
 * Describes one payment option: its display name, drawable icon resource and channel string.
 */
package com.dev.module.course.data

import androidx.annotation.DrawableRes

data class PayModel(
    val payName:String ,
    @DrawableRes
    val payIconRes: Int,
    val payChannel:String,
)
