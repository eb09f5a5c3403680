/*
 * A Retrofit interface with one GET endpoint that returns a DataModel wrapped in a Call.
 */
package com.dev.module.course.network

import com.dev.module.course.network.data.DataModel
import retrofit2.Call
import retrofit2.http.GET

interface LoginService {

    /*测试接口*/
    @GET("/test/checkState")
    fun requestCheckState(): Call<DataModel<Any>>

}
