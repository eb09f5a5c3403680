/*
 * Region entry mapped from JSON keys id, name and code, with a mutable selection flag. It is
 * Serializable, so it can go through Java serialization.
 */
package com.dev.module.course.network.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RegionModel(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name:String?,
    @SerializedName("code")
    val code:String?,
    var selected:Boolean = false
) : Serializable
