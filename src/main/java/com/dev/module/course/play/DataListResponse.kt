/*
 * Wraps a list reply: a nullable header and a nullable item list.
 */
package com.dev.module.course.play

class DataListResponse<T>(
    val head: DataHead?,
    val data: ArrayList<T>?
)
