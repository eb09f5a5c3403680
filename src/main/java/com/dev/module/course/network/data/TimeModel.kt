/*
 * Holds one time slot that Gson fills from the JSON keys named in the annotations, and writes it
 * back out as JSON text in two shapes built by string concatenation. The general shape puts values
 * straight into quotes, while the invitation shape passes each value through NetworkManager.oGson
 * so quotes and escaping come from Gson. Identity depends only on the start and end strings.
 */
package com.dev.module.course.network.data

import com.dev.module.course.network.NetworkManager
import com.google.gson.annotations.SerializedName

/**
 * 时间数据
 */
data class TimeModel(
    // 时间id
    @SerializedName("timeId")
    var timeId:String? = null,
    // 名字
    @SerializedName("timeName")
    var timeName: String,
    // 类型
    @SerializedName("timeType")
    var timeType: String = "OWNER",
    // 开始时间
    @SerializedName("startTime")
    var startTime: String,
    // 结束时间
    @SerializedName("endTime")
    var endTime: String,
    // 创建时间
    @SerializedName("cdate")
    var cdate: String? = "",
    // 课程id
    @SerializedName("courseId")
    var courseId: String? = "",
    // 校区名称
    @SerializedName("areaName")
    var areaName: String? = "",
    // 教室时间id
    var roomTimeId:String? = "",
    // 教师时间id
    var teacherTimeId:String? = ""
){
    /**
     * Takes the ids, type and creation date from other and keeps this slot's own name, start, end
     * and areaName.
     */
    fun convertOther(other: TimeModel){
        timeId = other.timeId
        timeType = other.timeType
        cdate = other.cdate
        roomTimeId = other.roomTimeId
        teacherTimeId = other.teacherTimeId
        courseId = other.courseId
    }

    // json格式数据
    fun toJsonString():String = "{\n" +
            "\"timeId\":" + "\"$timeId\",\n" +
            "\"cdate\":" + "\"$cdate\",\n" +
            "\"timeType\":" + "\"$timeType\",\n" +
            "\"startTime\":" + "\"$startTime\",\n" +
            "\"endTime\":" + "\"$endTime\"\n" +
            "}"

    // 发送邀请用Json串
    fun toInvitationJsonString():String = "{\n" +
            "\t\"startDate\": ${NetworkManager.oGson.toJson(startTime)},\n" +
            "\t\"endDate\": ${NetworkManager.oGson.toJson(endTime)},\n" +
            "\t\"teacherTimeId\": ${NetworkManager.oGson.toJson(timeId)},\n" +
            "\t\"roomTimeId\": ${NetworkManager.oGson.toJson(roomTimeId)}\n" +
            "}"

    /**
     * Ids are ignored, so a slot with timeId "a" and another with timeId "b" are equal if both
     * have the same startTime and endTime.
     */
    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is TimeModel) return false
        if(startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        return true
    }

    /**
     * Built from the same two fields that equals compares, so equal slots always share a hash;
     * change both together.
     */
    override fun hashCode(): Int {
        var result = startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        return result
    }
}
