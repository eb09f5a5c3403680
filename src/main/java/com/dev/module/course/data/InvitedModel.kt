/*
 * Builds a JSON object from a room id, the teacher ids as a string array, and the course dates as
 * an array of objects written by each TimeModel's toInvitationJsonString.
 */
package com.dev.module.course.data

import com.dev.module.course.network.data.TimeModel

data class InvitedModel(
    val centerRoomId: String,
    val teacherIds: List<String>,
    val courseDates: ArrayList<TimeModel>
) {
    fun toJsonString(): String {
        var centerRoomCourseTimeIds = ""
        var teacherIdsJson = ""
        // Each id is wrapped in quotes as it stands, with no escaping, and commas go only between
        // items; an empty list gives [].
        for (i in 0 until teacherIds.size) {
            teacherIdsJson += "\""
            teacherIdsJson += teacherIds[i]
            teacherIdsJson += "\""
            if (i != teacherIds.size - 1) {
                teacherIdsJson += ","
            }
        }
        for (i in 0 until courseDates.size) {
            // Each element's text is inserted verbatim, so its validity as JSON depends on
            // toInvitationJsonString.
            centerRoomCourseTimeIds += courseDates[i].toInvitationJsonString()
            if (i != courseDates.size - 1) {
                centerRoomCourseTimeIds += ","
            }
        }
        return "{" +
                "\n" +
                "\"centerRoomId\":" + "\"" + centerRoomId + "\"" +
                "," +
                "\n" +
                "\"teacherIds\":[" + teacherIdsJson + "]" +
                "," +
                "\n" +
                "\"courseDates\":[" + centerRoomCourseTimeIds + "]" +
                "\n}"
    }
}
