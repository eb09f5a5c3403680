/*
 * Holds the header names and values that the interceptors use. The device id and the user model
 * are read from storage on first use, created when missing, and then cached so that later reads
 * reuse them.
 */
package com.dev.module.course.network

import com.dev.module.course.network.data.UserModel
import com.dev.module.course.network.extention.fromJson
import com.dev.module.course.utils.getStorage
import com.dev.module.course.utils.putStorage
import java.util.UUID

object CommonParamProvider {

    /*请求头字段相关*/
    const val APP_VERSION = "appVersion"
    const val APP_TOKEN = "token"
    const val APP_CHANNEL = "chnl"
    const val APP_SIGN = "sign"
    const val REQUEST_TIME = "requestTime"
    const val DEVICE_ID = "deviceId"

    const val TYPE_PLATFORM_STU = 1 //学生
    const val TYPE_PLATFORM_TEC = 2 //老师
    const val TYPE_PLATFORM_TRAIN = 3


    val oAppVersionName by lazy { "1.0.0" }


    val oAppChannel by lazy { "1" }

    /**
     * The value is recomputed on every access. For example, 12345678 ms becomes "12345".
     */
    val requestTime: String
        get() = (System.currentTimeMillis() / 1000).toString()

    /**
     * The first access reads key_device_id. When that key is missing, a random UUID is generated
     * and written back, so later reads of the key find the same id.
     */
    val deviceId: String by lazy {
        var id = getStorage("key_device_id")
        if (id == null) {
            id = UUID.randomUUID().toString()
            putStorage("key_device_id", id)
        }
        id
    }


    var oUserModel: UserModel? = null
    /**
     * The parsed user is cached. When nothing is stored or parsing gives null, a default UserModel
     * is created and cached, so the result is never null. Setting oUserModel to null forces a
     * fresh read from storage.
     */
    fun providerUserModel(): UserModel {
        if (oUserModel == null) {
            val json = getStorage("KEY_USER")
            oUserModel = json?.let { it.fromJson(UserModel::class.java) }
        }
        return oUserModel ?: UserModel().also { oUserModel = it }
    }
}
