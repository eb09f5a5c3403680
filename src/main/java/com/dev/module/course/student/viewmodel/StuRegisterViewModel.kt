/*
 * Runs the two network steps of student registration: a code check and the registration itself.
 * Both methods turn an array of key/value pairs into a request body with toJsonBody and enqueue an
 * asynchronous StudentService call. Each callback posts Success with the possibly null UserModel,
 * or Failure with the AppException, to that step's own LiveData. Nothing here makes the check run
 * before the register call.
 */
package com.dev.module.course.student.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dev.module.course.network.AppException
import com.dev.module.course.network.BaseCallback
import com.dev.module.course.network.DataState
import com.dev.module.course.network.NetworkManager
import com.dev.module.course.network.data.DataCallBack
import com.dev.module.course.network.data.UserModel
import com.dev.module.course.network.extention.toJsonBody
import com.dev.module.course.student.StudentService

class StuRegisterViewModel : ViewModel() {
    private val mStudentService: StudentService by lazy { NetworkManager.oRetrofit.create(StudentService::class.java) }

    /**
     * Shares the UserModel type with mRegisterLiveData, so observers can tell the two results
     * apart only by which LiveData fired.
     */
    val mCodeLiveData: MutableLiveData<DataCallBack<UserModel>> by lazy { MutableLiveData<DataCallBack<UserModel>>() }

    val mRegisterLiveData: MutableLiveData<DataCallBack<UserModel>> by lazy { MutableLiveData<DataCallBack<UserModel>>() }

    /**
     * Keys and values are Any, so field names and value types go into the body without any check
     * here.
     */
    fun requestCheckCode(array: Array<Pair<Any, Any>>) {
        mStudentService.requestStuRegisterCheck(array.toJsonBody()).enqueue(object : BaseCallback<UserModel>() {
            override fun onResSuccess(t: UserModel?) {
                mCodeLiveData.postValue(DataCallBack(DataState.Success, t))
            }

            override fun onResFailure(appException: AppException) {
                mCodeLiveData.postValue(DataCallBack(DataState.Failure, exception = appException))
            }
        })
    }

    fun requestRegister(array: Array<Pair<Any, Any>>) {
        // Same flow as requestCheckCode, but it calls the register endpoint and posts to
        // mRegisterLiveData.
        mStudentService.requestStuRegisterAction(array.toJsonBody()).enqueue(object : BaseCallback<UserModel>() {
            override fun onResSuccess(t: UserModel?) {
                mRegisterLiveData.postValue(DataCallBack(DataState.Success, t))
            }

            override fun onResFailure(appException: AppException) {
                mRegisterLiveData.postValue(DataCallBack(DataState.Failure, exception = appException))
            }
        })
    }
}
