/*
 * Pairs a numeric error code with its message; the class extends no exception type.
 */
package com.dev.module.course.network

data class AppException(val eCode: Int, val eMessage: String)
