/*
 * Wraps a single nullable url read from the "url" key.
 */
package com.dev.module.course.network.data

import com.google.gson.annotations.SerializedName

data class UrlModel(
    @SerializedName("url")
    val url:String?
)
