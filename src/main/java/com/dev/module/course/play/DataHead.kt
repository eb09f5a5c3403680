/*
 * Gson model of a list response header: result code, message, total count and page size.
 */
package com.dev.module.course.play

import com.google.gson.annotations.SerializedName

data class DataHead(
    @SerializedName("ret") val ret: Int,
    @SerializedName("msg") val msg: String,
    @SerializedName("total") val total: Int,
    @SerializedName("pageSize") val pageSize: Int
)
