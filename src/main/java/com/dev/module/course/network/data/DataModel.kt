/*
 * Generic Gson response envelope holding ecode, emsg, traceId and a typed detail; open for
 * subclassing.
 */
package com.dev.module.course.network.data

import com.google.gson.annotations.SerializedName

open class DataModel<T>(
    @SerializedName("ecode")
    val ecode: Int = 0,
    @SerializedName("emsg")
    val emsg: String?,
    @SerializedName("traceId")
    val traceId: String?,
    @SerializedName("detail")
    val detail: T?
)
