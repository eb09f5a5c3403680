package com.dev.module.course.data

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
     * Ids are written unquoted, and all other fields as quoted strings. For example, regionIds [3,
     * 7] gives "regionIds": [3,7], and an empty list gives [].
     */
    fun toJsonString(): String {
        var regionIdsString = "["
        // The comma goes after every element except the last, so the array never ends with a
        // trailing comma.
        for (i in 0 until regionIds.size) {
            if (i == regionIds.size - 1) {
                regionIdsString += regionIds[i]
            } else {
                regionIdsString += regionIds[i]
                regionIdsString += ","
            }
        }
        regionIdsString += "]"
        return "{" +
                "\n\t" +
                "\"telNo\": \"" + telNo + "\"," +
                "\n\t" +
                "\"birthDate\": \"" + birthDate + "\"," +
                "\n\t" +
                "\"education\": \"" + education + "\"," +
                "\n\t" +
                "\"graduationSchool\": \"" + graduationSchool + "\"," +
                "\n\t" +
                "\"graduationDate\": \"" + graduationDate + "\"," +
                "\n\t" +
                "\"fixedCenterId\": \"" + fixedCenterId + "\"," +
                "\n\t" +
                "\"regionIds\": " + regionIdsString + "," +
                "\n\t" +
                "\"photoUrl\": \"" + photoUrl + "\"," +
                "\n\t" +
                "\"startTeachDate\": \"" + startTeachDate + "\"," +
                "\n\t" +
                "\"stuCount\": \"" + stuCount + "\"," +
                "\n\t" +
                "\"personManifesto\": \"" + personManifesto + "\"" +
                "\n}\n"
    }


}
