/*
 * Sends a student login request and publishes its outcome through one lazily created LiveData.
 * requestLogin turns the given pairs into a JSON body, enqueues the call asynchronously, and posts
 * either Success with the UserModel or Failure with the AppException.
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

class StuLoginViewModel : ViewModel() {
    private val mStudentService by lazy { NetworkManager.oRetrofit.create(StudentService::class.java) }
    val mLoginLiveData by lazy { MutableLiveData<DataCallBack<UserModel>>() }

    /**
     * The pairs are typed Any to Any, so whatever keys and values the caller supplies go to
     * toJsonBody unchecked.
     */
    fun requestLogin(array: Array<Pair<Any, Any>>) {
        mStudentService.requestStuLogin(array.toJsonBody()).enqueue(object :
            BaseCallback<UserModel>() {
            override fun onResSuccess(t: UserModel) {
                mLoginLiveData.postValue(DataCallBack(DataState.Success, t))
            }

            override fun onResFailure(appException: AppException) {
                mLoginLiveData.postValue(
                    DataCallBack(
                        DataState.Failure,
                        exception =
                        appException
                    )
                )
            }
        })
    }
}
