/*
 * Carries a single nullable string parameter used when choosing a pay method.
 */
package com.dev.module.course.data

data class PayMethodParam(
    val wxParam:String?
)
