/*
 * Teacher profile mapped from JSON, covering identity, background, teaching figures, manifesto and
 * photo URL.
 */
package com.dev.module.course.network.data

import com.google.gson.annotations.SerializedName

/**
 * The numeric fields are non-null and default to 0 when a Kotlin call omits them. Every text field
 * is nullable.
 */
data class TeachInfoModel(
    @SerializedName("teacherId")
    val teacherId:Int = 0,
    @SerializedName("teacherName")
    val teacherName:String?,
    @SerializedName("education")
    val education:String?,
    @SerializedName("style")
    val style:String?,
    @SerializedName("teachYears")
    val teachYears:Int = 0,
    @SerializedName("stuCount")
    val stuCount:Int = 0,
    @SerializedName("personManifesto")
    val personManifesto:String?,
    @SerializedName("photoUrl")
    val photoUrl:String?
)
