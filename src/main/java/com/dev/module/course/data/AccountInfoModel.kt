/*
 * Holds an account's profile fields and writes them as an indented JSON object by hand. Each
 * string value is quoted by the shared Gson instance in NetworkManager, and the id list is joined
 * manually.
 */
package com.dev.module.course.data

import com.dev.module.course.network.NetworkManager

/**
 * Region ids are Ints so they come out as JSON numbers; every other field, including stuCount, is
 * a string.
 */
data class AccountInfoModel(
    val telNo: String,
    val birthDate: String, // 生日
    val education: String, // 学历
    val graduationSchool: String,// 毕业院校
    val graduationDate: String,//毕业日期
    val fixedCenterId: String,// 固定工作点id
    val regionIds: ArrayList<Int>, // 区域id
    val photoUrl: String,// 宣传图 URL
    val startTeachDate: String,//教龄截止日期
    val stuCount: String,// 现在学生数
    val personManifesto: String, //教学宣言、个人描述
) {
    /**
     * Ids are written unquoted, and all other fields as quoted strings with their quotes,
     * backslashes and line breaks escaped. For example, regionIds [3, 7] gives "regionIds": [3,7],
     * and an empty list gives [].
     */
    fun toJsonString(): String {
        var regionIdsString = "["
        // Appends a comma after every id but the last, so no trailing comma is left before the
        // closing bracket. With [5], i=0 is also the last index, giving [5].
        for (i in 0 until regionIds.size) {
            if (i == regionIds.size - 1) {
                regionIdsString += regionIds[i]
            } else {
                regionIdsString += regionIds[i]
                regionIdsString += ","
            }
        }
        regionIdsString += "]"
        // Keys follow constructor order, one per line indented by a tab, and the text ends with a
        // newline after the closing brace.
        return "{" +
                "\n\t" +
                "\"telNo\": " + NetworkManager.oGson.toJson(telNo) + "," +
                "\n\t" +
                "\"birthDate\": " + NetworkManager.oGson.toJson(birthDate) + "," +
                "\n\t" +
                "\"education\": " + NetworkManager.oGson.toJson(education) + "," +
                "\n\t" +
                "\"graduationSchool\": " + NetworkManager.oGson.toJson(graduationSchool) + "," +
                "\n\t" +
                "\"graduationDate\": " + NetworkManager.oGson.toJson(graduationDate) + "," +
                "\n\t" +
                "\"fixedCenterId\": " + NetworkManager.oGson.toJson(fixedCenterId) + "," +
                "\n\t" +
                "\"regionIds\": " + regionIdsString + "," +
                "\n\t" +
                "\"photoUrl\": " + NetworkManager.oGson.toJson(photoUrl) + "," +
                "\n\t" +
                "\"startTeachDate\": " + NetworkManager.oGson.toJson(startTeachDate) + "," +
                "\n\t" +
                "\"stuCount\": " + NetworkManager.oGson.toJson(stuCount) + "," +
                "\n\t" +
                "\"personManifesto\": " + NetworkManager.oGson.toJson(personManifesto) +
                "\n}\n"
    }


}
