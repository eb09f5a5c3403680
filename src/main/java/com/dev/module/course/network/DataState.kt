/*
 * A closed set of singleton states for a data request: loading, success, failure and unknown.
 */
package com.dev.module.course.network

sealed class DataState {
    object Loading : DataState()
    object Success : DataState()
    object Failure : DataState()
    object UN_KNOW : DataState()
}
