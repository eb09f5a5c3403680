/*
 * Carries one page of results: total count, page number, size and list.
 */
package com.dev.module.course.network.data

import java.util.ArrayList

class DataListModel<T>(
    val total: Int = 0,
    val pageNum: Int = 0,
    val pageSize: Int = 0,
    val list: ArrayList<T>?
)
