/*
 * Builds MD5 hex digests: signatures append the device id and a fixed suffix before hashing;
 * student passwords hash the suffixed text twice, while teacher passwords hash first, add the
 * suffix, then hash again.
 */
package com.dev.module.course.network.extention

import com.dev.module.course.network.CommonParamProvider
import java.math.BigInteger
import java.security.MessageDigest

fun String.encryptContent(): String {
    return try {
        val md5 = MessageDigest.getInstance("MD5")
        md5.update(toByteArray())
        // Signum 1 keeps the digest positive, and %032x pads back any leading zeros the number
        // drops.
        val bigInt = BigInteger(1, md5.digest())
        String.format("%032x", bigInt)
    } catch (e: Exception) {
        throw Exception("MD5加密出现错误")
    }
}

fun String.encryptAppSign(): String {
    return (this + CommonParamProvider.deviceId + "yy2021@k").encryptContent()
}

fun String.encryptStuPWD(): String {
    return (this + "yy2021@pwd").encryptContent().encryptContent()
}

fun String.encryptTecPWD(): String {
    return (this.encryptContent() + "yy2021@pwd").encryptContent()
}
