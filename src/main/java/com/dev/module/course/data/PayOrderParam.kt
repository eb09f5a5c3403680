/*
 * Order payment parameters whose string form is hand-built JSON text.
 */
package com.dev.module.course.data

data class PayOrderParam(
    val orderId: String,
    val payChn: String,
    val totalAmt:Long,
    val payFee: Long? = 0
){
    /**
     * Fields are written in a different order from the constructor; a null payFee prints as bare
     * null.
     */
    override fun toString(): String {
        return "{\n" +
                "\t\"orderId\": \"$orderId\",\n" +
                "\t\"totalAmt\": $totalAmt,\n" +
                "\t\"payFee\": $payFee,\n" +
                "\t\"payChn\": \"$payChn\"\n" +
                "}"
    }
}
