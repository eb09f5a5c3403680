/*
 * Fetches VIP membership data through StudentService and publishes each result on its own LiveData
 * as a DataCallBack tagged Success or Failure. Every request method enqueues an asynchronous
 * Retrofit call, and the BaseCallback subclass sends the outcome to onResSuccess or onResFailure,
 * which post it with postValue because the callback may run off the main thread. The requests
 * share only the lazily created service; nothing here enforces an order between them, and each
 * writes to just one LiveData, so screens observe the matching field before calling the request.
 */
package com.dev.module.course.student.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dev.module.course.data.EffectDateModel
import com.dev.module.course.data.PayMethodParam
import com.dev.module.course.data.PayOrderParam
import com.dev.module.course.data.VipConfigModel
import com.dev.module.course.data.VipPayModel
import com.dev.module.course.network.AppException
import com.dev.module.course.network.BaseCallback
import com.dev.module.course.network.DataState
import com.dev.module.course.network.NetworkManager
import com.dev.module.course.network.data.DataCallBack
import com.dev.module.course.network.extention.toJsonBody
import com.dev.module.course.student.StudentService

class StuCenterVipViewModel : ViewModel() {

    /**
     * Created on first use from the shared Retrofit instance, so the service is built only once a
     * request method runs.
     */
    private val mStudentService by lazy {
        NetworkManager.oRetrofit.create(StudentService::class.java)
    }

    val mVipConfigsLiveData by lazy {
        MutableLiveData<DataCallBack<Array<VipConfigModel>>>()
    }

    val mVipToPayParamLiveData by lazy {
        MutableLiveData<DataCallBack<PayMethodParam>>()
    }

    val mEffectDateLiveData by lazy {
        MutableLiveData<DataCallBack<EffectDateModel>>()
    }

    val mGetVipPayOrderLiveData by lazy {
        MutableLiveData<DataCallBack<VipPayModel>>()
    }

    /**
     * On success the payload may be null, so observers of mEffectDateLiveData need to check the
     * data as well as the state.
     */
    fun requestEffectDate() {
        mStudentService.requestEffectDate()
            .enqueue(object : BaseCallback<EffectDateModel>() {
                override fun onResSuccess(t: EffectDateModel?) {
                    mEffectDateLiveData.postValue(DataCallBack(DataState.Success, t))
                }

                override fun onResFailure(appException: AppException) {
                    mEffectDateLiveData.postValue(
                        DataCallBack(DataState.Failure, exception = appException)
                    )
                }

            })
    }

    fun requestVipConfigs() {
        mStudentService.requestVipConfigs()
            .enqueue(object : BaseCallback<Array<VipConfigModel>>() {
                // postValue keeps only the latest pending value, so if two responses land before
                // the main thread dispatches, observers see just the second.
                override fun onResSuccess(t: Array<VipConfigModel>?) {
                    mVipConfigsLiveData.postValue(DataCallBack(DataState.Success, t))
                }

                override fun onResFailure(appException: AppException) {
                    mVipConfigsLiveData.postValue(
                        DataCallBack(DataState.Failure, exception = appException)
                    )
                }

            })
    }

    /**
     * The request body is whatever toPayJsonString builds from the chosen config, turned into a
     * request body by toJsonBody.
     */
    fun requestVipPayOrder(model: VipConfigModel) {
        mStudentService.requestVipToPay(model.toPayJsonString().toJsonBody())
            .enqueue(object : BaseCallback<VipPayModel>() {
                override fun onResSuccess(t: VipPayModel?) {
                    mGetVipPayOrderLiveData.postValue(DataCallBack(DataState.Success, t))
                }

                override fun onResFailure(appException: AppException) {
                    mGetVipPayOrderLiveData.postValue(
                        DataCallBack(DataState.Failure, exception = appException)
                    )
                }

            })
    }

    fun requestVipPayParam(param: PayOrderParam) {
        // The body is the text returned by PayOrderParam.toString, so that method's output is
        // exactly what the server receives.
        mStudentService.requestToPayOrder(param.toString().toJsonBody())
            .enqueue(object : BaseCallback<PayMethodParam>() {
                override fun onResSuccess(t: PayMethodParam?) {
                    mVipToPayParamLiveData.postValue(DataCallBack(DataState.Success, t))
                }

                override fun onResFailure(appException: AppException) {
                    mVipToPayParamLiveData.postValue(
                        DataCallBack(DataState.Failure, exception = appException)
                    )
                }

            })

    }

}
