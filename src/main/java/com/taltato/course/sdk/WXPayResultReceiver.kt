/*
 * Passes the result code from each non-null pay broadcast to the callback given at construction;
 * null intents are ignored.
 */
package com.taltato.course.sdk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * @Describe:微信支付结果-广播接收器
 * */
class WXPayResultReceiver(val callBack: WXPayResultCallBack?) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null) {
            // A broadcast that lacks the extra yields -1, which differs from PAY_RESULT_SUCCESS
            // and so counts as failure.
            val payResultCode = intent.getIntExtra(PayManager.INTENT_CODE_WX_PAY_RESULT, -1)
            callBack?.onWXPayResult(payResultCode)
        }
    }
}
