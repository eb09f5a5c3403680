package com.dev.module.course.network

import com.dev.module.course.common.R
import com.dev.module.course.common.TokenConfirmActivity
import com.dev.module.course.network.data.DataModel
import com.dev.module.course.network.extention.fromJson
import com.dev.module.course.utils.toStringValue
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 基本的请求回调.
 */
abstract class BaseCallback<T> : Callback<DataModel<T>> {

    override fun onResponse(call: Call<DataModel<T>>, response: Response<DataModel<T>>) {
        try {
            if (response.isSuccessful) {
                onSuccessWithDataModel(response.body())
            } else {
                // 异常的错误不为2XX 使用errorBody, errorBody.string()了解错误信息
                val errorModel: DataModel<*>? = response.errorBody()?.string()?.let { fromJson(it, DataModel::class.java) }
                if (errorModel != null) {
                    onFailureWithMessage(errorModel.ecode, errorModel.emsg)
                } else {
                    onFailureWithMessage(-1)
                }
            }
        } catch (e: Exception) {
            onFailureWithMessage(-1)
        }
    }

    override fun onFailure(call: Call<DataModel<T>>, t: Throwable) {
        onFailureWithMessage(-1)
    }

    private fun onSuccessWithDataModel(dataModel: DataModel<T>?) {
        if (dataModel != null) {
            if (dataModel.ecode == 0) {
                onResSuccess(dataModel.detail)
            } else {
                // 业务失败
                onFailureWithMessage(dataModel.ecode, dataModel.emsg)
            }
        } else {
            onFailureWithMessage(-1)
        }
    }

    private fun onFailureWithMessage(code: Int, message: String? = null) {
        val result = message ?: R.string.toast_loaded_failure.toStringValue()
        onResFailure(AppException(code, result))
        if (code == 91002) {
            TokenConfirmActivity.start() // 处理token失效
        }
    }

    abstract fun onResSuccess(result: T?)

    abstract fun onResFailure(exception: AppException)
}
