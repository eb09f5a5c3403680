/*
 * Fetches a student's paid orders and submits an order for payment through a Retrofit-built
 * StudentService. Each request method enqueues an asynchronous call, and its callback posts a
 * DataCallBack to that request's own LiveData: Success with the response body, which may be null,
 * or Failure with the AppException. The two requests share no state and can be made in any order.
 */
package com.dev.module.course.student.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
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

class StuOrderViewModel : ViewModel() {
    /**
     * Built lazily, so the Retrofit proxy is created only when the first request is made.
     */
    private val mStudentService: StudentService by lazy { NetworkManager.oRetrofit.create(StudentService::class.java) }

    val mOrdersLiveData: MutableLiveData<DataCallBack<OrderModel>> by lazy { MutableLiveData<DataCallBack<OrderModel>>() }

    val mPayMethodLiveData: MutableLiveData<DataCallBack<PayMethodParam>> by lazy { MutableLiveData<DataCallBack<PayMethodParam>>() }

    fun requestOrders() {
        mStudentService.requestPaidOrder().enqueue(object : BaseCallback<OrderModel>() {
            override fun onResSuccess(t: OrderModel?) {
                // postValue works from the callback thread; if two results arrive before the main
                // thread runs, observers see only the later one.
                mOrdersLiveData.postValue(DataCallBack(DataState.Success, t))
            }

            override fun onResFailure(appException: AppException) {
                mOrdersLiveData.postValue(DataCallBack(DataState.Failure, exception = appException))
            }
        })
    }

    fun requestToPayOrder(param: PayOrderParam) {
        // The request body comes from param.toString(), so whatever PayOrderParam's toString
        // returns is exactly what is sent.
        mStudentService.requestToPayOrder(param.toString().toJsonBody()).enqueue(object : BaseCallback<PayMethodParam>() {
            override fun onResSuccess(t: PayMethodParam?) {
                mPayMethodLiveData.postValue(DataCallBack(DataState.Success, t))
            }

            override fun onResFailure(appException: AppException) {
                mPayMethodLiveData.postValue(DataCallBack(DataState.Failure, exception = appException))
            }
        })
    }

}
