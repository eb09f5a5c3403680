/*
 * Mutable user account fields, all defaulted, so UserModel() needs no arguments.
 */
package com.dev.module.course.network.data

data class UserModel(
    var uname: String? = null,
    var phone: String? = null,
    var regId: String? = null,
    var token: String? = null,
    var pwd: String = "",
    var platformType: Int = 0
)
