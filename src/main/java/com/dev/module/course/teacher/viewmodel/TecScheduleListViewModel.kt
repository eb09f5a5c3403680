/*
 * Loads a teacher's time schedule for a time range, saves an edited schedule, and loads one
 * course's details, each through TeacherService from the shared Retrofit instance. Every request
 * has its own LiveData of DataCallBack, set to Success with the body or to Failure with a null
 * body and the AppException. Before saving, timeModelsToJson turns the TimeModel list into one
 * array string, which then becomes the request body.
 */
package com.dev.module.course.teacher.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dev.module.course.network.AppException
import com.dev.module.course.network.BaseCallback
import com.dev.module.course.network.DataState
import com.dev.module.course.network.NetworkManager
import com.dev.module.course.network.data.CourseInfoModel
import com.dev.module.course.network.data.DataCallBack
import com.dev.module.course.network.data.TimeModel
import com.dev.module.course.network.extention.toJsonBody
import com.dev.module.course.teacher.TeacherService

/**
 * 请求老师时间表VM（包括课程详情）
 */
class TecScheduleListViewModel : ViewModel() {

    private val mTeacherService: TeacherService by lazy {
        NetworkManager.oRetrofit.create(TeacherService::class.java)
    }

    /**
     * Holds the schedule from requestTecQuerySchedule. The payload is an array and may be null
     * even on success.
     */
    val mTeacherTimeLiveData by lazy {
        MutableLiveData<DataCallBack<Array<TimeModel>>>()
    }

    val mUpdateTecScheduleLiveData by lazy {
        MutableLiveData<DataCallBack<Any>>()
    }

    val mCourseInfoLiveData by lazy {
        MutableLiveData<DataCallBack<CourseInfoModel>>()
    }


    fun requestTecQuerySchedule(startTime: String, endTime: String) {
        mTeacherService.requestTecQuerySchedule(startTime, endTime)
            .enqueue(object : BaseCallback<Array<TimeModel>>() {

                override fun onResSuccess(t: Array<TimeModel>?) {
                    mTeacherTimeLiveData.postValue(DataCallBack(DataState.Success, t))
                }

                override fun onResFailure(appException: AppException) {
                    mTeacherTimeLiveData.postValue(DataCallBack(DataState.Failure, null, appException))
                }
            })
    }

    /**
     * The whole list goes out in a single request, in list order.
     */
    fun requestTecUpdateSchedule(timeModels: ArrayList<TimeModel>) {
        mTeacherService.requestTecUpdateSchedule(timeModelsToJson(timeModels).toJsonBody())
            .enqueue(object : BaseCallback<Any>() {

                override fun onResSuccess(t: Any?) {
                    mUpdateTecScheduleLiveData.postValue(DataCallBack(DataState.Success, t))
                }

                override fun onResFailure(appException: AppException) {
                    mUpdateTecScheduleLiveData.postValue(DataCallBack(DataState.Failure, null, appException))
                }

            })
    }

    fun requestCourseInfo(courseId: String) {
        mTeacherService.requestCourseInfo(courseId)
            .enqueue(object : BaseCallback<CourseInfoModel>() {

                override fun onResSuccess(t: CourseInfoModel?) {
                    mCourseInfoLiveData.postValue(DataCallBack(DataState.Success, t))
                }

                override fun onResFailure(appException: AppException) {
                    mCourseInfoLiveData.postValue(DataCallBack(DataState.Failure, null, appException))
                }
            })
    }

    /**
     * Puts each model's toJsonString between square brackets, with commas only between items: two
     * models A and B give [A,B], one gives [A], and an empty list gives [].
     */
    private fun timeModelsToJson(timeModels: ArrayList<TimeModel>): String {
        var json = "["
        for (index in 0 until timeModels.size) {
            json += timeModels[index].toJsonString()
            // Skipping the comma after the last index keeps the array free of a trailing
            // separator.
            if (index != timeModels.size - 1) json += ","
        }
        json += "]"
        return json
    }

}
