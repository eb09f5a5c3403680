/*
 * Groups nullable PianoModel and TeacherModel arrays; generated equals compares arrays by
 * reference, not content.
 */
package com.dev.module.course.network.data

import com.google.gson.annotations.SerializedName

data class PianoInfo(
    @SerializedName("centerRoomInfos")
    val centerRoomInfos: Array<PianoModel>?,
    @SerializedName("teacherInfos")
    val teacherInfos: Array<TeacherModel>?
)
