/*
 * Wraps five student-side service calls. Each one enqueues an asynchronous request and posts the
 * outcome into its own LiveData: Success with the reply, or Failure with the AppException. The
 * Retrofit service and every LiveData are created lazily on first access, so an observer that
 * subscribes before any request sees no value yet. Callers start work with a request method and
 * read results only through the matching LiveData, since no method returns anything.
 */
package com.dev.module.course.student.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dev.module.course.data.InvitedModel
import com.dev.module.course.data.PayMethodParam
import com.dev.module.course.data.PayOrderParam
import com.dev.module.course.network.AppException
import com.dev.module.course.network.BaseCallback
import com.dev.module.course.network.DataState
import com.dev.module.course.network.NetworkManager
import com.dev.module.course.network.data.DataCallBack
import com.dev.module.course.network.data.OrderModel
import com.dev.module.course.network.data.TeachInfoModel
import com.dev.module.course.network.data.TimeModel
import com.dev.module.course.network.extention.toJsonBody
import com.dev.module.course.student.StudentService

class StuInvitationViewModel : ViewModel() {
    /**
     * Built on the first request from the shared NetworkManager Retrofit instance; Retrofit's
     * create returns a proxy whose methods map to the StudentService declarations.
     */
    private val mStudentService by lazy { NetworkManager.oRetrofit.create(StudentService::class.java) }
    /**
     * Holds only the latest result; if two posts land before the main thread dispatches, observers
     * see just the second.
     */
    val mTeacherTimeLiveData by lazy { MutableLiveData<DataCallBack<Pair<String, Array<TimeModel>>>>() }
    val mStuInvitedLiveData by lazy { MutableLiveData<DataCallBack<Any>>() }
    val mOrdersLiveData by lazy { MutableLiveData<DataCallBack<OrderModel>>() }
    val mPayMethodLiveData by lazy { MutableLiveData<DataCallBack<PayMethodParam>>() }
    val mTeachInfoLiveData by lazy { MutableLiveData<DataCallBack<TeachInfoModel>>() }

    /**
     * The three strings are passed through unchanged. A reply carries the teacherId it was asked
     * for. Calling again before a reply enqueues another request, and whichever reply arrives last
     * stays in the LiveData.
     */
    fun requestTeacherTimes(teacherId: String, startDate: String, endDate: String) {
        mStudentService.requestTeacherFreeTime(teacherId, startDate, endDate)
            .enqueue(object : BaseCallback<Array<TimeModel>>() {
                override fun onResSuccess(t: Array<TimeModel>) {
                    // teacherId comes from this call's own arguments, captured by the callback,
                    // not from the server reply.
                    mTeacherTimeLiveData.postValue(DataCallBack(DataState.Success, teacherId to t))
                }

                override fun onResFailure(appException: AppException) {
                    // The failure result sets only the state and the exception, so observers
                    // should branch on the state before reading the data.
                    mTeacherTimeLiveData.postValue(
                        DataCallBack(
                            DataState.Failure,
                            exception = appException
                        )
                    )
                }
            })
    }

    fun requestDoInvite(invitedModel: InvitedModel) {
        // The model is serialized by its own toJsonString and then wrapped as a request body by
        // the toJsonBody extension.
        mStudentService.requestDoInvite(invitedModel.toJsonString().toJsonBody())
            .enqueue(object : BaseCallback<Any>() {
                override fun onResSuccess(t: Any) {
                    // The reply is typed Any, so observers get no typed fields from it; the state
                    // is what tells them the invite request succeeded.
                    mStuInvitedLiveData.postValue(DataCallBack(DataState.Success, t))
                }

                override fun onResFailure(appException: AppException) {
                    mStuInvitedLiveData.postValue(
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
            // This override takes a nullable OrderModel, so a Success state may arrive with null
            // data and observers must handle both.
            override fun onResSuccess(t: OrderModel?) {
                mOrdersLiveData.postValue(DataCallBack(DataState.Success, t))
            }

            override fun onResFailure(appException: AppException) {
                mOrdersLiveData.postValue(DataCallBack(DataState.Failure, exception = appException))
            }
        })
    }

    fun requestToPayOrder(param: PayOrderParam) {
        // The body here is built from param.toString() rather than a JSON serializer, so what is
        // sent depends on how PayOrderParam implements toString.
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

    fun requestTeachInfo(teacherId: String) {
        // Unlike the free-time request, the teacherId is not attached to the posted result.
        mStudentService.requestTeacherInfo(teacherId).enqueue(object : BaseCallback<TeachInfoModel>() {
            override fun onResSuccess(t: TeachInfoModel) {
                mTeachInfoLiveData.postValue(DataCallBack(DataState.Success, t))
            }

            override fun onResFailure(appException: AppException) {
                mTeachInfoLiveData.postValue(DataCallBack(DataState.Failure, exception = appException))
            }

        })
    }
}
