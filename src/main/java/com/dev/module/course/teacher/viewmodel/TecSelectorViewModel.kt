/*
 * Loads province, city and area region lists and a piano list through a Retrofit service, keeping
 * each result in its own LiveData. Each request runs asynchronously with enqueue. Its BaseCallback
 * success or failure hook wraps the array or the AppException in a DataCallBack tagged Success or
 * Failure and publishes it with postValue, so observers receive it on the main thread. No request
 * depends on another. The caller supplies the parent or region id, and a call replaces only the
 * value in its own LiveData.
 */
package com.dev.module.course.teacher.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dev.module.course.network.AppException
import com.dev.module.course.network.BaseCallback
import com.dev.module.course.network.DataState
import com.dev.module.course.network.NetworkManager
import com.dev.module.course.network.data.DataCallBack
import com.dev.module.course.network.data.PianoModel
import com.dev.module.course.network.data.RegionModel
import com.dev.module.course.teacher.TeacherService

class TecSelectorViewModel : ViewModel() {
    /**
     * The service is built from the shared Retrofit instance on first use, so creating the view
     * model issues no network work.
     */
    private val mTeacherService by lazy {
        NetworkManager.oRetrofit.create(TeacherService::class.java)
    }
    /**
     * Each of the four LiveData holders carries either data or an exception, never both. Observers
     * should branch on the DataState before reading either.
     */
    val mProvinceRegionsLiveData: MutableLiveData<DataCallBack<Array<RegionModel>>> by lazy {
        MutableLiveData()
    }
    val mCityRegionsLiveData: MutableLiveData<DataCallBack<Array<RegionModel>>> by lazy {
        MutableLiveData()
    }
    val mAreaLiveData: MutableLiveData<DataCallBack<Array<RegionModel>>> by lazy {
        MutableLiveData()
    }

    val mPianosLiveData: MutableLiveData<DataCallBack<Array<PianoModel>>> by lazy {
        MutableLiveData()
    }


    fun requestProvinces() {
        mTeacherService.requestProvinceRegions().enqueue(object : BaseCallback<Array<RegionModel>>() {

            override fun onResSuccess(t: Array<RegionModel>) {
                mProvinceRegionsLiveData.postValue(DataCallBack(DataState.Success, t))
            }

            // The data argument is omitted here, so a failure value carries only the exception.
            // Because postValue is used, if two results arrive before the main thread runs, only
            // the later one reaches observers.
            override fun onResFailure(appException: AppException) {
                mProvinceRegionsLiveData.postValue(
                    DataCallBack(
                        DataState.Failure,
                        exception = appException
                    )
                )
            }

        })
    }

    /**
     * Fetches the child regions of parentId and reports them through the city LiveData.
     */
    fun requestCities(parentId: String) {
        mTeacherService.requestCityRegions(parentId).enqueue(object : BaseCallback<Array<RegionModel>>() {

            override fun onResSuccess(t: Array<RegionModel>) {
                mCityRegionsLiveData.postValue(DataCallBack(DataState.Success, t))
            }

            override fun onResFailure(appException: AppException) {
                mCityRegionsLiveData.postValue(
                    DataCallBack(
                        DataState.Failure,
                        exception = appException
                    )
                )
            }

        })
    }

    /**
     * Fetches the child regions of parentId and reports them through the area LiveData.
     */
    fun requestAreas(parentId: String) {
        mTeacherService.requestAreaRegions(parentId).enqueue(object : BaseCallback<Array<RegionModel>>() {

            override fun onResSuccess(t: Array<RegionModel>) {
                mAreaLiveData.postValue(DataCallBack(DataState.Success, t))
            }

            override fun onResFailure(appException: AppException) {
                mAreaLiveData.postValue(
                    DataCallBack(
                        DataState.Failure,
                        exception = appException
                    )
                )
            }

        })
    }


    /**
     * Uses the service's requestStuPianos endpoint, keyed by a region id.
     */
    fun requestPianos(regionId: String) {
        mTeacherService.requestStuPianos(regionId).enqueue(object : BaseCallback<Array<PianoModel>>() {

            override fun onResSuccess(t: Array<PianoModel>) {
                mPianosLiveData.postValue(DataCallBack(DataState.Success, t))
            }

            override fun onResFailure(appException: AppException) {
                mPianosLiveData.postValue(
                    DataCallBack(
                        DataState.Failure,
                        exception = appException
                    )
                )
            }

        })
    }

}
