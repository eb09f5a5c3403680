/*
 * Loads the lookup data used for booking: provinces, cities under a parent region, pianos in a
 * region, and free course times for a room over a date range. Each request method enqueues an
 * asynchronous StudentService call, and its callback posts a DataCallBack to that request's own
 * LiveData: Success with the possibly null body, or Failure with the AppException. The view model
 * stores no selection; every id arrives as an argument, so any chaining, such as a province id
 * passed as parentId to requestCities, is up to the caller.
 */
package com.dev.module.course.student.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dev.module.course.network.AppException
import com.dev.module.course.network.BaseCallback
import com.dev.module.course.network.DataState
import com.dev.module.course.network.NetworkManager
import com.dev.module.course.network.data.CityRegionModel
import com.dev.module.course.network.data.DataCallBack
import com.dev.module.course.network.data.PianoInfo
import com.dev.module.course.network.data.ProvinceRegionModel
import com.dev.module.course.network.data.TimeModel
import com.dev.module.course.student.StudentService

class StuRegionViewModel : ViewModel() {
    /**
     * Lazy, so the service proxy is created on the first request rather than with the view model.
     */
    private val mStudentService: StudentService by lazy { NetworkManager.oRetrofit.create(StudentService::class.java) }

    /**
     * A Success value can still carry a null array, because the callback's body parameter is
     * nullable.
     */
    val mProvinceRegionsLiveData: MutableLiveData<DataCallBack<Array<ProvinceRegionModel>>> by lazy { MutableLiveData<DataCallBack<Array<ProvinceRegionModel>>>() }

    val mCityRegionsLiveData: MutableLiveData<DataCallBack<Array<CityRegionModel>>> by lazy { MutableLiveData<DataCallBack<Array<CityRegionModel>>>() }

    val mPianosLiveData: MutableLiveData<DataCallBack<PianoInfo>> by lazy { MutableLiveData<DataCallBack<PianoInfo>>() }

    val mPianoCourseTimeLiveData: MutableLiveData<DataCallBack<Array<TimeModel>>> by lazy { MutableLiveData<DataCallBack<Array<TimeModel>>>() }

    fun requestProvinces() {
        mStudentService.requestProvinceRegions().enqueue(object : BaseCallback<Array<ProvinceRegionModel>>() {
            override fun onResSuccess(t: Array<ProvinceRegionModel>?) {
                mProvinceRegionsLiveData.postValue(DataCallBack(DataState.Success, t))
            }

            override fun onResFailure(appException: AppException) {
                mProvinceRegionsLiveData.postValue(DataCallBack(DataState.Failure, exception = appException))
            }
        })
    }

    /**
     * Calls are never cancelled, so after quick repeated calls a late older response can overwrite
     * a newer one in mCityRegionsLiveData.
     */
    fun requestCities(parentId: String) {
        mStudentService.requestCityRegions(parentId).enqueue(object : BaseCallback<Array<CityRegionModel>>() {
            override fun onResSuccess(t: Array<CityRegionModel>?) {
                mCityRegionsLiveData.postValue(DataCallBack(DataState.Success, t))
            }

            override fun onResFailure(appException: AppException) {
                mCityRegionsLiveData.postValue(DataCallBack(DataState.Failure, exception = appException))
            }
        })
    }

    /**
     * A single PianoInfo object is posted rather than an array, unlike the province and city
     * lookups.
     */
    fun requestPianos(regionId: String) {
        mStudentService.requestStuPianos(regionId).enqueue(object : BaseCallback<PianoInfo>() {
            override fun onResSuccess(t: PianoInfo?) {
                mPianosLiveData.postValue(DataCallBack(DataState.Success, t))
            }

            override fun onResFailure(appException: AppException) {
                mPianosLiveData.postValue(DataCallBack(DataState.Failure, exception = appException))
            }
        })
    }

    /**
     * The room id and both dates go to the service unchanged; nothing here parses them or checks
     * that startDate precedes endDate.
     */
    fun requestCourseTimes(centerRoomId: String, startDate: String, endDate: String) {
        mStudentService.requestStuCenterFreeTime(centerRoomId, startDate, endDate).enqueue(object : BaseCallback<Array<TimeModel>>() {
            override fun onResSuccess(t: Array<TimeModel>?) {
                mPianoCourseTimeLiveData.postValue(DataCallBack(DataState.Success, t))
            }

            override fun onResFailure(appException: AppException) {
                mPianoCourseTimeLiveData.postValue(DataCallBack(DataState.Failure, exception = appException))
            }
        })
    }
}
