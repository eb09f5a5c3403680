/*
 * Teacher list entry from JSON with a string id, a name and a photo, plus a mutable selection
 * flag.
 */
package com.dev.module.course.network.data

import com.google.gson.annotations.SerializedName

data class TeacherModel(
    @SerializedName("teacherId")
    val teacherId:String?,
    @SerializedName("teacherName")
    val teacherName:String?,
    @SerializedName("photo")
    val photo:String?,
    var selected:Boolean = false
)
