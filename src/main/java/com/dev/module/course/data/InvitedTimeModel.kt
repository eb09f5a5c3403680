/*
 * Holds two time ids with a start and end date and writes them as a JSON object.
 */
package com.dev.module.course.data

data class InvitedTimeModel(
    val teacherTimeId: Int,
    val roomTimeId: Int,
    val startDate: String,
    val endDate : String
) {
    fun toJsonString(): String {
        // Dates are quoted as they stand while both ids are written as bare numbers, in a key
        // order that differs from the constructor.
        return "{" +
                "\n" +
                "\"startDate\":" + "\"" + startDate + "\"" +
                "," +
                "\n" +
                "\"endDate\":" + "\"" + endDate + "\"" +
                "," +
                "\n" +
                "\"teacherTimeId\":" + teacherTimeId  +
                "," +
                "\n" +
                "\"roomTimeId\":" + roomTimeId  +
                "\n}"
    }
}
