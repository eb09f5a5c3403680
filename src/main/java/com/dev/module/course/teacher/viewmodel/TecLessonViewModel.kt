/*
 * Submits a lesson record for a teacher through TeacherService and reports the result on one
 * LiveData as a DataCallBack: Success carrying the body, or Failure carrying a null body plus the
 * AppException.
 */
package com.dev.module.course.teacher.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dev.module.course.network.AppException
import com.dev.module.course.network.BaseCallback
import com.dev.module.course.network.DataState
import com.dev.module.course.network.NetworkManager
import com.dev.module.course.network.data.DataCallBack
import com.dev.module.course.network.extention.toJsonBody
import com.dev.module.course.teacher.TeacherService

/**
 * 上课提交课时请求VM
 */
class TecLessonViewModel : ViewModel() {

    private val mTeacherService: TeacherService by lazy {
        NetworkManager.oRetrofit.create(TeacherService::class.java)
    }

    val mTecLessonLiveData by lazy {
        MutableLiveData<DataCallBack<Any>>()
    }

    /**
     * The key/value pairs become the request body through toJsonBody. postValue can be called from
     * any thread, and if several results arrive before the main thread dispatches them, observers
     * may see only the last.
     */
    fun requestTecLesson(vararg array: Pair<Any, Any>) {
        mTeacherService.requestTecLesson(array.toJsonBody())
            .enqueue(object : BaseCallback<Any>() {

                override fun onResSuccess(t: Any?) {
                    mTecLessonLiveData.postValue(DataCallBack(DataState.Success, t))
                }

                override fun onResFailure(appException: AppException) {
                    mTecLessonLiveData.postValue(DataCallBack(DataState.Failure, null, appException))
                }
            })
    }
}
