/*
 * Describes one course booking as read by Gson: its time window, center, teacher, state and
 * student contact.
 */
package com.dev.module.course.network.data

import com.google.gson.annotations.SerializedName

/**
 * Every text field is a nullable String, so callers must check each before use.
 */
data class CourseInfoModel(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("startTime")
    val startTime: String?,
    @SerializedName("endTime")
    val endTime: String?,
    @SerializedName("centerName")
    val centerName: String?,
    @SerializedName("teacherName")
    val teacherName: String?,
    @SerializedName("state")
    val state: String?,
    @SerializedName("stuName")
    val stuName: String?,
    @SerializedName("stuPhone")
    val stuPhone: String?
)
