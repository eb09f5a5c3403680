/*
 * Student course entry from JSON: id, center name, teacher name, and start and end times kept as
 * strings.
 */
package com.dev.module.course.network.data

import com.google.gson.annotations.SerializedName

data class StuCourseModel(
    @SerializedName("id")
    val id:Int?,
    @SerializedName("centerName")
    val centerName:String?,
    @SerializedName("teacherName")
    val teacherName:String?,
    @SerializedName("startTime")
    val startTime:String?,
    @SerializedName("endTime")
    val endTime:String?
)
