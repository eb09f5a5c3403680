/*
 * Fetches the song list for the current user's performances and publishes either success or
 * failure to one LiveData. The user's platform type picks the teacher or the student endpoint, and
 * both take the same paging and title arguments. The call runs asynchronously through enqueue.
 */
package com.dev.module.course.play.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dev.module.course.network.AppException
import com.dev.module.course.network.BaseCallback
import com.dev.module.course.network.CommonParamProvider
import com.dev.module.course.network.DataState
import com.dev.module.course.network.NetworkManager
import com.dev.module.course.network.data.DataCallBack
import com.dev.module.course.play.PlayServices
import com.dev.module.course.play.java.bean.response.SongResponseBean

/**
 * 我的演奏
 */
class MusicListViewModel : ViewModel() {

    private val mPlayServices by lazy {
        NetworkManager.oRetrofit.create(
            PlayServices::class.java
        )
    }

    /**
     * Each request posts one DataCallBack here, and a failure is built with the exception and no
     * song array.
     */
    val mMusicModelsLiveData by lazy {
        MutableLiveData<DataCallBack<Array<SongResponseBean>>>()
    }

    /**
     * 我的演奏歌曲列表
     * @param pageNo 页码
     * @param pageSize 一页条数
     * @param title 乐谱名称
     */
    fun requestMusicModels(pageNo: Int, pageSize: Int, title: String) {
        // Only the teacher platform type uses requestTecMusicModels; any other value falls through
        // to the student endpoint.
        val queryService =
            if (CommonParamProvider.providerUserModel().platformType == CommonParamProvider.TYPE_PLATFORM_TEC) mPlayServices.requestTecMusicModels(
                pageNo,
                pageSize,
                title
            ) else mPlayServices.requestStuMusicModels(pageNo, pageSize, title)
        queryService.enqueue(object : BaseCallback<Array<SongResponseBean>>() {
            override fun onResSuccess(t: Array<SongResponseBean>) {
                // postValue works from any thread, but if two results post before the main thread
                // dispatches, observers see only the later one.
                mMusicModelsLiveData.postValue(DataCallBack(DataState.Success, t))
            }

            override fun onResFailure(appException: AppException) {
                mMusicModelsLiveData.postValue(DataCallBack(DataState.Failure, exception = appException))
            }

        })
    }

}
