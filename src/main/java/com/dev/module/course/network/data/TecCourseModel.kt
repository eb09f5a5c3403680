/*
 * Course record from JSON with vid, student id and name, creation time, center room id and name,
 * and address.
 */
package com.dev.module.course.network.data

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable strings, ids and times included.
 */
data class TecCourseModel(
    @SerializedName("vid")
    val vid:String?,
    @SerializedName("stuId")
    val stuId:String?,
    @SerializedName("stuName")
    val stuName:String?,
    @SerializedName("createTime")
    val createTime:String?,
    @SerializedName("centerRoomId")
    val centerRoomId:String?,
    @SerializedName("centerRoomName")
    val centerRoomName:String?,
    @SerializedName("address")
    val address:String?
)
