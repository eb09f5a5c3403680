/*
 * Callback through which a page receives another page's changed data.
 */
package com.dev.module.course.common

/**
 * 监听其它业务页面数据的更改
 */
interface OnDataRefreshCallBack<T> {
    fun onDataRefresh(data: T)
}
