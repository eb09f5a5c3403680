package com.taltato.course.sdk

import com.google.gson.annotations.SerializedName

/**
 * 微信-组装支付参数
 * */
data class WXPayParam(
    @SerializedName("package")
    val packageValue: String,
    @SerializedName("appid")
    val appid: String,
    @SerializedName("sign")
    val sign: String,
    @SerializedName("partnerid")
    val partnerid: String,
    @SerializedName("prepayid")
    val prepayid: String,
    @SerializedName("noncestr")
    val noncestr: String,
    @SerializedName("timestamp")
    val timestamp: String
)
