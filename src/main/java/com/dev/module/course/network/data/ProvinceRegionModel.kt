/*
 * Province entry mapped from JSON keys id, name and code, with a mutable selection flag.
 */
package com.dev.module.course.network.data

import com.google.gson.annotations.SerializedName

data class ProvinceRegionModel(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name:String?,
    @SerializedName("code")
    val code:String?,
    var selected:Boolean = false
)
