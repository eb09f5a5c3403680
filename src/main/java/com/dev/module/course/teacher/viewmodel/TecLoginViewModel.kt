/*
 * Sends a teacher's login request and exposes the outcome as a DataCallBack of UserModel on
 * mLoginLiveData, so the screen observes the state rather than receiving a return value.
 */
package com.dev.module.course.teacher.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dev.module.course.network.AppException
import com.dev.module.course.network.BaseCallback
import com.dev.module.course.network.DataState
import com.dev.module.course.network.NetworkManager
import com.dev.module.course.network.data.DataCallBack
import com.dev.module.course.network.data.UserModel
import com.dev.module.course.network.extention.toJsonBody
import com.dev.module.course.teacher.TeacherService

/**
 * 老师登录请求VM
 */
class TecLoginViewModel : ViewModel() {

    private val mTeacherService: TeacherService by lazy {
        NetworkManager.oRetrofit.create(TeacherService::class.java)
    }

    val mLoginLiveData by lazy {
        MutableLiveData<DataCallBack<UserModel>>()
    }

    /**
     * Each Pair becomes part of the body through toJsonBody. On success the body may still be
     * null, since onResSuccess takes UserModel?, so observers must check the data as well as the
     * state.
     */
    fun requestLogin(vararg array: Pair<Any, Any>) {
        mTeacherService.requestTecLogin(array.toJsonBody())
            .enqueue(object : BaseCallback<UserModel>() {

                override fun onResSuccess(t: UserModel?) {
                    mLoginLiveData.postValue(DataCallBack(DataState.Success, t))
                }

                override fun onResFailure(appException: AppException) {
                    mLoginLiveData.postValue(DataCallBack(DataState.Failure, null, appException))
                }
            })
    }

}
