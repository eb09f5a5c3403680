/*
 * Loads a student's courses page by page and sends a course-finish action, each through
 * StudentService. Both calls are asynchronous Retrofit requests whose outcomes are posted to
 * separate LiveData as a DataCallBack marked Success or Failure.
 */
package com.dev.module.course.student.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dev.module.course.network.AppException
import com.dev.module.course.network.BaseCallback
import com.dev.module.course.network.DataState
import com.dev.module.course.network.NetworkManager
import com.dev.module.course.network.data.DataCallBack
import com.dev.module.course.network.data.DataListModel
import com.dev.module.course.network.data.StuCourseModel
import com.dev.module.course.network.extention.toJsonBody
import com.dev.module.course.student.StudentService

class StuCourseListViewModel : ViewModel() {

    private val mStudentService by lazy {
        NetworkManager.oRetrofit.create(StudentService::class.java)
    }

    val mStuCoursesLiveData by lazy {
        MutableLiveData<DataCallBack<DataListModel<StuCourseModel>>>()
    }

    val mStuCourseActionLiveData by lazy {
        MutableLiveData<DataCallBack<Any?>>()
    }

    /**
     * state and pageNo go to the service unchanged; each page arrives as a separate value, so the
     * observer decides whether to append or replace, and quick successive pages may merge under
     * postValue.
     */
    fun requestStuCourseList(state: String, pageNo: Int) {
        mStudentService.requestStuCourseList(state, pageNo)
            .enqueue(object : BaseCallback<DataListModel<StuCourseModel>>() {
                override fun onResSuccess(t: DataListModel<StuCourseModel>?) {
                    mStuCoursesLiveData.postValue(DataCallBack(DataState.Success, t))
                }

                override fun onResFailure(appException: AppException) {
                    mStuCoursesLiveData.postValue(
                        DataCallBack(DataState.Failure, exception = appException)
                    )
                }

            })
    }

    /**
     * The pairs are turned into the request body by toJsonBody; an empty array is not checked and
     * still sends a request.
     */
    fun requestStuCourseFinish(array: Array<Pair<Any, Any>>) {
        mStudentService.requestCourseFinishAction(array.toJsonBody())
            .enqueue(object : BaseCallback<Any>() {
                // The response is typed Any, so observers mostly use the Success or Failure state
                // rather than the payload.
                override fun onResSuccess(t: Any?) {
                    mStuCourseActionLiveData.postValue(DataCallBack(DataState.Success, t))
                }

                override fun onResFailure(appException: AppException) {
                    mStuCourseActionLiveData.postValue(
                        DataCallBack(DataState.Failure, exception = appException)
                    )
                }

            })
    }
}
