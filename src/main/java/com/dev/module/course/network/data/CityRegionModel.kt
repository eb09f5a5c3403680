/*
 * Holds one city or region parsed with Gson; selected is mutable and starts false.
 */
package com.dev.module.course.network.data

import com.google.gson.annotations.SerializedName

data class CityRegionModel(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String?,
    @SerializedName("code")
    val code: String?,
    var selected: Boolean = false
)
