/*
 * Receives the payment result code that WXPayResultReceiver forwards from the broadcast.
 */
package com.taltato.course.sdk

interface WXPayResultCallBack {

    fun onWXPayResult(resultCode: Int)

}
