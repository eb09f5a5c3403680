/*
 * Holds one order as parsed by Gson: ids, total amount, payment state and channel, and creation
 * and expiry times.
 */
package com.dev.module.course.network.data

import com.google.gson.annotations.SerializedName

/**
 * Times and states stay raw strings; totalAmt is a whole-number Long.
 */
data class OrderModel(
    @SerializedName("orderId")
    val orderId: String?,
    @SerializedName("vid")
    val vid: Int = 0,
    @SerializedName("totalAmt")
    val totalAmt: Long = 0L,
    @SerializedName("payState")
    val payState: String?,
    @SerializedName("payChn")
    val payChn: String?,
    @SerializedName("createTime")
    val createTime: String?,
    @SerializedName("expTime")
    val expTime: String?,
)
