/*
 * Adapts a Retrofit list callback into a single DataCallBack. A successful HTTP status passes the
 * body on as Success, and that body may be null. Any other status, a thrown parse error or a
 * transport failure is reported as Failure with code -1 and the loaded-failure string resource.
 */
package com.dev.module.course.play

import com.dev.module.course.network.AppException
import com.dev.module.course.network.DataState
import com.dev.module.course.network.data.DataCallBack
import com.dev.module.course.network.extention.fromJson
import com.dev.module.course.utils.toStringValue
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class PlayCallback<T> : Callback<DataListResponse<T>> {

    override fun onResponse(call: Call<DataListResponse<T>>, response: Response<DataListResponse<T>>) {
        try {
            if (response.isSuccessful) {
                // isSuccessful covers 2xx codes, and the body may still be null, for example on a
                // 204 reply.
                onSuccessWithDataModel(response.body())
                return
            }

            val errorBodyString = response.errorBody()?.string()
            // The parsed error body is discarded: parsing only decides whether the catch path
            // runs, and both paths report the same failure.
            errorBodyString?.fromJson(DataListResponse::class.java)

            onFailureWithMessage(-1)
        } catch (e: Exception) {
            // An error body that is not JSON (plain text, HTML) is a failure too.
            onFailureWithMessage(-1)
        }
    }

    override fun onFailure(call: Call<DataListResponse<T>>, t: Throwable) {
        onFailureWithMessage(-1)
    }

    abstract fun onRequestCallBack(callback: DataCallBack<DataListResponse<T>>)

    private fun onSuccessWithDataModel(dataModel: DataListResponse<T>?) {
        onRequestCallBack(DataCallBack(DataState.Success, dataModel))
    }

    private fun onFailureWithMessage(code: Int, message: String? = null) {
        val exceptionMessage = message ?: com.dev.module.course.common.R.string.toast_loaded_failure.toStringValue()
        onRequestCallBack(DataCallBack(DataState.Failure, exception = AppException(code, exceptionMessage)))
    }
}
