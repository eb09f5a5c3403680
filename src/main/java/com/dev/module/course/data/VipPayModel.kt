/*
 * Order id and total amount that render as a small JSON object for payment.
 */
package com.dev.module.course.data

data class VipPayModel(
    val orderId: String?,
    val totalAmt: Long?
){

    /**
     * A null orderId becomes quoted "null", while a null totalAmt prints as bare null.
     */
    fun toPayJsonString():String{
        return "{\n" +
                "\t\"orderId\": \"$orderId\",\n" +
                "\t\"totalAmt\": $totalAmt\n" +
                "}"
    }
}
