/*
 * Lazily builds one shared OkHttp client and one Retrofit instance with a Gson converter. Each
 * request first gets the common headers and then passes the URL interceptor, which can rewrite the
 * host from the url_config header. The constants here are that header's name and the values it
 * matches.
 */
package com.dev.module.course.network

import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object NetworkManager {

    const val HEADER_URL_CONFIG = "url_config"
    const val URL_CONFIG_PLAY = "play"
    const val URL_CONFIG_APP = "app"


    val oGson by lazy { Gson() }

    private val okHttpClient: OkHttpClient by lazy {
        // Interceptors run in the order they are added. The connect, write and read timeouts are
        // each 15 seconds.
        OkHttpClient.Builder()
            .addInterceptor(CommonHeaderInterceptor()) //添加公共参数
            .addInterceptor(UrlConfigurationInterceptor())
            .connectTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS) //设置写超时
            .readTimeout(15, TimeUnit.SECONDS).build()
    }

    val oRetrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl("http://dev-server.example")
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    private val oLoginService: LoginService by lazy { oRetrofit.create(LoginService::class.java) }


}
