/*
 * Adds shared headers to each outgoing OkHttp request: the app version, the channel, a request
 * time in seconds, a signature computed from that time, and the device id. A token header is added
 * only when the stored user model carries one. All values come from CommonParamProvider.
 */
package com.dev.module.course.network

import com.dev.module.course.network.extention.encryptAppSign
import okhttp3.Interceptor
import okhttp3.Response

/*截取，添加公共参数*/
class CommonHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // The time is read once so that the time header and the signature use the same value; two
        // separate reads could fall on different seconds.
        val timestamp = CommonParamProvider.requestTime
        val requestBuilder = chain.request().newBuilder()
                .addHeader(CommonParamProvider.APP_VERSION, CommonParamProvider.oAppVersionName)
                .addHeader(CommonParamProvider.APP_CHANNEL, CommonParamProvider.oAppChannel)
                .addHeader(CommonParamProvider.REQUEST_TIME, timestamp)
                .addHeader(CommonParamProvider.APP_SIGN, timestamp.encryptAppSign())
                .addHeader(CommonParamProvider.DEVICE_ID, CommonParamProvider.deviceId)

        // providerUserModel never returns null, but the token inside it can be null, and in that
        // case no token header is sent.
        val token = CommonParamProvider.providerUserModel().token
        if (token != null) {
            requestBuilder.addHeader(CommonParamProvider.APP_TOKEN, token)
        }
        val newRequest = requestBuilder.build()
        return chain.proceed(newRequest)
    }
}
