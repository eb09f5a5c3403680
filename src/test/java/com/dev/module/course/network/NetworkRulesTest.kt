/*
 * Exercises the app's request rules through a local JDK HttpServer used as the HTTP proxy, so each
 * request's full URL and headers can be recorded and any status and body returned. A new server
 * starts with each test instance. Before points http.proxyPort at it, and After puts the old value
 * back and stops it. call() sends one request through the app's service with a BaseCallback and
 * waits until either the parsed detail or the AppException arrives.
 */
package com.dev.module.course.network

import com.dev.module.course.common.R
import com.dev.module.course.data.EffectDateModel
import com.dev.module.course.network.data.UserModel
import com.dev.module.course.network.extention.encryptContent
import com.dev.module.course.utils.getStorage
import com.dev.module.course.utils.toStringValue
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpServer
import com.taltato.course.AppTest
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.net.InetSocketAddress

/** The common headers and sign, the url_config host rewrite and BaseCallback's envelope, against a local HTTP proxy. */
class NetworkRulesTest : AppTest() {

    private val requests = mutableListOf<Pair<String, Headers>>()
    private var status = 200
    private var answer = ""
    /**
     * Port 0 lets the OS choose a free port, read back through proxy.address.port.
     */
    private val proxy = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // Records each request's URI and headers, then replies with the current status and answer;
        // through a proxy the URI is the absolute URL, scheme and host included.
        createContext("/") { exchange ->
            requests += exchange.requestURI.toString() to exchange.requestHeaders
            val bytes = answer.toByteArray()
            // A length of 0, as for an empty answer, makes the JDK server send a chunked body.
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }
    private var savedPort = ""

    @Before
    fun useLocalProxy() {
        // The property must already be set, because a null value fails here when assigned to the
        // non-null savedPort.
        savedPort = System.getProperty("http.proxyPort")
        System.setProperty("http.proxyPort", proxy.address.port.toString())
    }

    @After
    fun restoreProxy() {
        System.setProperty("http.proxyPort", savedPort)
        proxy.stop(0)
    }

    /** The result of one /player/getStuPlayerTimes call through the app's service and BaseCallback. */
    private fun call(): Pair<EffectDateModel?, AppException?> {
        var result: Pair<EffectDateModel?, AppException?>? = null
        stu.requestEffectDate()
            .enqueue(object : BaseCallback<EffectDateModel>() {
                // A success with a null detail still yields a non-null Pair, so the wait ends
                // either way.
                override fun onResSuccess(result0: EffectDateModel?) { result = result0 to null }
                override fun onResFailure(exception: AppException) { result = null to exception }
            })
        waitFor { result != null }
        return result!!
    }

    @Test
    fun everyCallCarriesTheCommonHeadersAndItsSign() {
        CommonParamProvider.oUserModel = UserModel(token = "tkn")
        answer = """{"ecode":0,"emsg":null,"traceId":"t","detail":{"endTime":5}}"""
        assertEquals(5L, call().first!!.endTime)
        // single() also checks that exactly one request reached the proxy.
        val (url, headers) = requests.single()
        assertEquals("http://dev-server.example/player/getStuPlayerTimes", url)
        val time = headers.getFirst("requestTime")
        val device = getStorage("key_device_id")
        assertEquals(device, headers.getFirst("deviceId"))
        // The sign is recomputed from the requestTime and deviceId actually sent plus a fixed
        // suffix, so both headers and the sign must agree.
        assertEquals((time + device + "yy2021@k").encryptContent(), headers.getFirst("sign"))
        assertEquals("1.0.0", headers.getFirst("appVersion"))
        assertEquals("1", headers.getFirst("chnl"))
        assertEquals("tkn", headers.getFirst("token"))
    }

    @Test
    fun withoutATokenNoTokenHeaderIsSent() {
        answer = """{"ecode":0,"detail":{"endTime":0}}"""
        call()
        assertNull(requests.single().second.getFirst("token"))
    }

    @Test
    fun urlConfigHeaderSendsTheRequestToTheAppHost() {
        answer = "{}"
        // A fresh client with only this interceptor; the url_config value "play" swaps the host
        // and keeps path and query.
        OkHttpClient.Builder().addInterceptor(UrlConfigurationInterceptor()).build()
            .newCall(Request.Builder().url("http://play.example/musicfile/x?a=1").header("url_config", "play").build())
            .execute().close()
        assertEquals("http://dev-server.example/musicfile/x?a=1", requests.single().first)
    }

    @Test
    fun envelopeFailuresReachOnResFailureWithCodeAndMessage() {
        answer = """{"ecode":10001,"emsg":"bad phone","detail":null}"""
        assertEquals(AppException(10001, "bad phone"), call().second)
        answer = """{"ecode":10002,"emsg":null,"detail":null}"""
        // A null emsg falls back to the loaded-failure string resource.
        assertEquals(AppException(10002, R.string.toast_loaded_failure.toStringValue()), call().second)
        // status stays 500 for the rest of the test, so the non-JSON answer also comes with an
        // error status.
        status = 500
        answer = """{"ecode":10500,"emsg":"down"}"""
        assertEquals(AppException(10500, "down"), call().second)
        answer = "not json"
        // Only the code is checked for a body that is not JSON: -1.
        assertEquals(-1, call().second!!.eCode)
    }
}
