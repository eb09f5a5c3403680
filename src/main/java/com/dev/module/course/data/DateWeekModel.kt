/*
 * Groups a date string and a week string with a list of TimeModel entries.
 */
package com.dev.module.course.data

import com.dev.module.course.network.data.TimeModel

data class DateWeekModel(val date: String, val week: String, val time: ArrayList<TimeModel>)
