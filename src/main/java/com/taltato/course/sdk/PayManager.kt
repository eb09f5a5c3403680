/*
 * Holds the WeChat payment app ID, broadcast action, result key and success code.
 */
package com.taltato.course.sdk

object PayManager {
    //微信APP支付AppID
    var oWXAppId: String = ""
    var oWXPayReceiverAction = "filter_action_pay_wx"
    const val INTENT_CODE_WX_PAY_RESULT = "code_wx_pay_result"

    //微信支付结果
    const val  PAY_RESULT_SUCCESS = 0
}
