/*
 * Fetches an effective date and paid orders, and starts an order payment. Each request method
 * enqueues an asynchronous StudentService call and posts Success with the reply, or Failure with
 * the AppException, into its own lazily created LiveData. The orders and payment calls match those
 * in StuInvitationViewModel, but results go to this instance's LiveData, so observers of one
 * ViewModel never receive the other's replies.
 */
package com.dev.module.course.student.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dev.module.course.data.EffectDateModel
import com.dev.module.course.data.PayMethodParam
import com.dev.module.course.data.PayOrderParam
import com.dev.module.course.network.AppException
import com.dev.module.course.network.BaseCallback
import com.dev.module.course.network.DataState
import com.dev.module.course.network.NetworkManager
import com.dev.module.course.network.data.DataCallBack
import com.dev.module.course.network.data.OrderModel
import com.dev.module.course.network.extention.toJsonBody
import com.dev.module.course.student.StudentService

class StuMainViewModel : ViewModel() {
    /**
     * Created from the shared Retrofit instance on the first request; each ViewModel instance
     * builds its own service proxy.
     */
    private val mStudentService by lazy { NetworkManager.oRetrofit.create(StudentService::class.java) }
    val mEffectDateLiveData by lazy { MutableLiveData<DataCallBack<EffectDateModel>>() }
    val mOrdersLiveData by lazy { MutableLiveData<DataCallBack<OrderModel>>() }
    val mPayMethodLiveData by lazy { MutableLiveData<DataCallBack<PayMethodParam>>() }

    fun requestEffectDate() {
        mStudentService.requestEffectDate().enqueue(object : BaseCallback<EffectDateModel>(){
            override fun onResSuccess(t: EffectDateModel) {
                // postValue hands the value to the main thread, so it works from whatever thread
                // the callback runs on.
                mEffectDateLiveData.postValue(DataCallBack(DataState.Success, t))
            }

            override fun onResFailure(appException: AppException) {
                mEffectDateLiveData.postValue(
                    DataCallBack(
                        DataState.Failure,
                        exception = appException
                    )
                )
            }
        })
    }

    fun requestOrders() {
        mStudentService.requestPaidOrder().enqueue(object : BaseCallback<OrderModel>() {
            // The nullable OrderModel parameter means a Success state can carry null data.
            override fun onResSuccess(t: OrderModel?) {
                mOrdersLiveData.postValue(DataCallBack(DataState.Success, t))
            }

            override fun onResFailure(appException: AppException) {
                mOrdersLiveData.postValue(
                    DataCallBack(
                        DataState.Failure,
                        exception = appException
                    )
                )
            }
        })
    }

    fun requestToPayOrder(param: PayOrderParam) {
        // The body comes from param.toString(), so what is sent depends on PayOrderParam's
        // toString output.
        mStudentService.requestToPayOrder(param.toString().toJsonBody()).enqueue(object :
            BaseCallback<PayMethodParam>() {
            override fun onResSuccess(t: PayMethodParam) {
                mPayMethodLiveData.postValue(DataCallBack(DataState.Success, t))
            }

            override fun onResFailure(appException: AppException) {
                mPayMethodLiveData.postValue(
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
