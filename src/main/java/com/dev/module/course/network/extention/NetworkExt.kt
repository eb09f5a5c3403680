/*
 * Converts between JSON text, Gson models and OkHttp request bodies, turning key/value pairs into
 * either a JSON object string or a form body.
 */
package com.dev.module.course.network.extention

import com.dev.module.course.network.NetworkManager
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

fun <T> String.fromJson(clazz: Class<T>): T {
    return NetworkManager.oGson.fromJson(this, clazz)
}

fun Array<out Pair<*, *>>.toJson(): String {
    return JSONObject().also {
        for ((key, value) in this) {
            // Keys and values both become strings, so numbers are sent quoted and a null value
            // becomes the text null.
            it.put(key.toString(), value.toString())
        }
    }.toString()
}

fun Array<out Pair<*, *>>.toFormBody(): FormBody {
    return FormBody.Builder().also {
        for ((key, value) in this) {
            // Unlike toJson, a null value is sent here as an empty field.
            it.add(key.toString(), value?.toString() ?: "")
        }
    }.build()
}

fun Array<out Pair<*, *>>.toJsonBody(): RequestBody {
    return toJson().toJsonBody()
}

fun String.toJsonBody(): RequestBody {
    return toRequestBody("application/json; charset=utf-8".toMediaType())
}
