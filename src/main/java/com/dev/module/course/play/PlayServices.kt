/*
 * Declares Retrofit GET endpoints that page through music files by song name, one for students and
 * one for teachers, with the same query parameters and response type.
 */
package com.dev.module.course.play

import com.dev.module.course.network.data.DataModel
import com.dev.module.course.play.java.bean.response.SongResponseBean
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

const val BASE_PLAY_URL = "http://play.example"

interface PlayServices {

    @Headers("url_config:app")
    @GET("musicfile/stu/getMFiles")
    fun requestStuMusicModels(@Query("pageNo") pageNo: Int,
                              @Query("pageSize") pageSize: Int,
                              @Query("songName") title: String): Call<DataModel<Array<SongResponseBean>>>

    @Headers("url_config:app")
    @GET("musicfile/tea/getMFiles")
    fun requestTecMusicModels(@Query("pageNo") pageNo: Int,
                              @Query("pageSize") pageSize: Int,
                              @Query("songName") title: String): Call<DataModel<Array<SongResponseBean>>>
}
