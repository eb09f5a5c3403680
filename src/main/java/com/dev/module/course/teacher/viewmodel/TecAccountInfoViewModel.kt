/*
 * Sends a teacher's account requests: loading the profile, saving edited account details and
 * uploading a file, each enqueued asynchronously through a TeacherService built from
 * NetworkManager's Retrofit instance. Each request reports only through its own LiveData by
 * posting a DataCallBack. That DataCallBack holds Success with the response body, or Failure with
 * the AppException. postValue is used so the result can be delivered from whatever thread
 * BaseCallback runs on.
 */
package com.dev.module.course.teacher.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dev.module.course.data.AccountInfoModel
import com.dev.module.course.network.AppException
import com.dev.module.course.network.BaseCallback
import com.dev.module.course.network.DataState
import com.dev.module.course.network.NetworkManager
import com.dev.module.course.network.data.DataCallBack
import com.dev.module.course.network.data.TeachInfoModel
import com.dev.module.course.network.data.UrlModel
import com.dev.module.course.network.extention.toJsonBody
import com.dev.module.course.teacher.TeacherService

import java.io.File

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

class TecAccountInfoViewModel : ViewModel(){


    /**
     * Created on first request, so NetworkManager.oRetrofit must be ready by the time any request
     * method is called.
     */
    private val mTeacherService : TeacherService by lazy {
        NetworkManager.oRetrofit.create(TeacherService::class.java)
    }

    val mTecUpdateLiveData : MutableLiveData<DataCallBack<Any>> by lazy {
        MutableLiveData()
    }

    val mTecInfoLiveData : MutableLiveData<DataCallBack<TeachInfoModel>> by lazy {
        MutableLiveData()
    }

    val mUploadFileLiveData : MutableLiveData<DataCallBack<UrlModel>> by lazy {
        MutableLiveData()
    }

    fun requestTeacherInfo(){
        mTeacherService.requestTeacherInfo().enqueue(object : BaseCallback<TeachInfoModel>(){
            override fun onResSuccess(t: TeachInfoModel?) {
                // The data may be null on success, since onResSuccess receives a nullable body.
                mTecInfoLiveData.postValue(DataCallBack(dataState = DataState.Success, data = t))
            }

            override fun onResFailure(appException: AppException) {
                mTecInfoLiveData.postValue(DataCallBack(dataState = DataState.Failure,exception = appException))
            }
        })
    }

    fun requestTecUpdateAccountInfo(requestModel: AccountInfoModel){
        // The model is turned into a JSON string and wrapped as a request body before it is sent.
        mTeacherService.requestTecUpdateAccountInfo(requestModel.toJsonString().toJsonBody()).enqueue(object : BaseCallback<Any>(){
            override fun onResSuccess(t: Any?) {
                mTecUpdateLiveData.postValue(DataCallBack(dataState = DataState.Success,t))
            }

            override fun onResFailure(appException: AppException) {
                mTecUpdateLiveData.postValue(DataCallBack(dataState = DataState.Failure,exception = appException))
            }
        })
    }

    fun requestUploadFile(file: File) {
        //1、创建RequestBody，并封装成http的Part
        val photoRequestBody : RequestBody = file.asRequestBody("multipart/form-data".toMediaType())
        // The part is named "file" and keeps the local file name; the whole file is sent as its
        // body with the generic multipart/form-data type.
        val photoPart : MultipartBody.Part =
            MultipartBody.Part.createFormData("file", file.name, photoRequestBody)


        mTeacherService.requestUploadFile(photoPart).enqueue(object : BaseCallback<UrlModel>(){
            override fun onResSuccess(t: UrlModel?) {
                mUploadFileLiveData.postValue(DataCallBack(dataState = DataState.Success,t))
            }

            override fun onResFailure(appException: AppException) {
                mUploadFileLiveData.postValue(DataCallBack(dataState = DataState.Failure,exception = appException))
            }
        })



    }

}
