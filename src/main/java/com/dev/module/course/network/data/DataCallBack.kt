/*
 * Bundles a DataState with an optional payload and AppException; data stays mutable.
 */
package com.dev.module.course.network.data

import com.dev.module.course.network.AppException
import com.dev.module.course.network.DataState

data class DataCallBack<T>(
    val dataState: DataState,
    var data: T? = null,
    val exception: AppException? = null
)
