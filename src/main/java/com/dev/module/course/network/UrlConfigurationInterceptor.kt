/*
 * Rewrites a request's scheme, host and port when its url_config header names a known target, and
 * keeps the path and query. Any other request passes through unchanged. The url_config header
 * stays on the request, because newBuilder copies the existing headers.
 */
package com.dev.module.course.network

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/*根据请求头替换请求地址*/
class UrlConfigurationInterceptor:Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val urlConfig = request.headers[NetworkManager.HEADER_URL_CONFIG]
        // A null, empty or unrecognized value falls through to the original request.
        if (!urlConfig.isNullOrEmpty()){
            val newBuilder = request.newBuilder()
            val baseUrl = when(urlConfig){
                NetworkManager.URL_CONFIG_APP -> "http://dev-server.example".toHttpUrl()
                NetworkManager.URL_CONFIG_PLAY -> "http://dev-server.example".toHttpUrl()
                else -> null
            }
            if (baseUrl != null) {
                // Only the scheme, host and port are replaced, so a request to /test/checkState
                // keeps that path on the new host.
                val newUrl = request.url.newBuilder()
                    .scheme(baseUrl.scheme)
                    .host(baseUrl.host)
                    .port(baseUrl.port)
                    .build()
                return  chain.proceed(newBuilder.url(newUrl).build())
            }
        }
        return chain.proceed(request)
    }
}
