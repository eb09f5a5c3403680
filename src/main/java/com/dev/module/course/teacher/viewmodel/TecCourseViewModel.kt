/*
 * Fetches a teacher's course list page by page and sends a teacher's reply to an invite, each as
 * an asynchronous call on a TeacherService built from the shared Retrofit instance. Each request
 * reports back by posting a DataCallBack to its own LiveData: Success with the body, or Failure
 * with a null body and the AppException. Observers read state from these LiveData, so the two
 * request kinds never share a result holder.
 */
package com.dev.module.course.teacher.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dev.module.course.network.AppException
import com.dev.module.course.network.BaseCallback
import com.dev.module.course.network.DataState
import com.dev.module.course.network.NetworkManager
import com.dev.module.course.network.data.DataCallBack
import com.dev.module.course.network.data.DataListModel
import com.dev.module.course.network.data.TecCourseModel
import com.dev.module.course.network.extention.toJsonBody
import com.dev.module.course.teacher.TeacherService

/**
 * 老师课程请求VM
 */
class TecCourseViewModel : ViewModel() {

    private val mTeacherService: TeacherService by lazy {
        NetworkManager.oRetrofit.create(TeacherService::class.java)
    }

    val mTecCoursesLiveData by lazy {
        MutableLiveData<DataCallBack<DataListModel<TecCourseModel>>>()
    }

    val mTecDealInviteLiveData by lazy {
        MutableLiveData<DataCallBack<Any>>()
    }

    /**
     * inviteState and pageNo go straight into the service call, so paging and filtering are left
     * to the caller. Each page replaces the previous value rather than adding to it.
     */
    fun requestTecCourses(inviteState: String, pageNo: Int) {
        mTeacherService.requestTecCourses(inviteState, pageNo)
            .enqueue(object : BaseCallback<DataListModel<TecCourseModel>>() {

                override fun onResSuccess(t: DataListModel<TecCourseModel>?) {
                    mTecCoursesLiveData.postValue(DataCallBack(DataState.Success, t))
                }

                override fun onResFailure(appException: AppException) {
                    mTecCoursesLiveData.postValue(DataCallBack(DataState.Failure, null, appException))
                }
            })
    }

    fun requestTecDealInvite(vararg array: Pair<Any, Any>) {
        mTeacherService.requestTecDealInvite(array.toJsonBody())
            .enqueue(object : BaseCallback<Any>() {

                override fun onResSuccess(t: Any?) {
                    mTecDealInviteLiveData.postValue(DataCallBack(DataState.Success, t))
                }

                override fun onResFailure(appException: AppException) {
                    mTecDealInviteLiveData.postValue(DataCallBack(DataState.Failure, null, appException))
                }
            })
    }
}
