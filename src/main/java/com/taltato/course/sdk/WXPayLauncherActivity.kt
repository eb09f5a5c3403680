/*
 * Starts a WeChat app payment and returns its outcome as an activity result. getIntent packs the
 * payment JSON. onCreate registers a non-exported receiver for the pay action, parses the JSON
 * with Gson, copies appid into PayManager and sends a PayReq through the WeChat API. The result
 * arrives later as a broadcast that WXPayResultReceiver passes to onWXPayResult, which sets
 * RESULT_OK or RESULT_CANCELED and finishes. onDestroy unregisters both the app and the receiver.
 */
package com.taltato.course.sdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle

import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信-APP支付
 */
class WXPayLauncherActivity : Activity(), WXPayResultCallBack {

    companion object {
        const val ARG_WX_CONTENT = "arg_wx_content"
        fun getIntent(context: Context, wxParamJson: String): Intent {
            return Intent(context, WXPayLauncherActivity::class.java).apply {
                putExtra(ARG_WX_CONTENT, wxParamJson)
            }
        }
    }

    private var mWxApi: IWXAPI? = null
    private var mReceiver: WXPayResultReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mReceiver = WXPayResultReceiver(this)
        // The receiver is registered before the JSON is checked, so onDestroy has a registration
        // to remove even after the early finish.
        ContextCompat.registerReceiver(this, mReceiver, IntentFilter().apply {
            addAction(PayManager.oWXPayReceiverAction)
        }, ContextCompat.RECEIVER_NOT_EXPORTED)
        val wxParamJson = intent.getStringExtra(ARG_WX_CONTENT)
        if (wxParamJson.isNullOrEmpty()){
            finish()
        }else{
            providerWXPayParam(wxParamJson).let {
                // The appid is stored before the API is created; registerApp and the PayReq both
                // read it back from PayManager.
                PayManager.oWXAppId = it.appid
                mWxApi = WXAPIFactory.createWXAPI(this, PayManager.oWXAppId, true).apply {
                    startPayWithJson(this, it)
                }
            }
        }


    }
    private fun providerWXPayParam(wxParamJson: String): WXPayParam {
        // Gson maps the JSON keys to fields through WXPayParam's SerializedName annotations, for
        // example "package" to packageValue.
        return Gson().fromJson(wxParamJson, WXPayParam::class.java)
    }

    private fun startPayWithJson(wxApi: IWXAPI, wxPayParam: WXPayParam) {
        val isRegister = wxApi.isWXAppInstalled
        // The request is only sent when WeChat is installed; otherwise no request is sent.
        if (isRegister) {
            //成功和失败或者虽然是过来的这一步没有报错，但是并不能判断订单的支付结果，一定要在微信支付完成之后的回调来判断支付结果
            wxApi.registerApp(PayManager.oWXAppId);
            startPayWithParams(wxApi, wxPayParam)
        }
    }

    private fun startPayWithParams(wxApi: IWXAPI, wxPayParam: WXPayParam) {
        val payReq = PayReq()
        payReq.appId = PayManager.oWXAppId
        payReq.partnerId = wxPayParam.partnerid
        payReq.prepayId = wxPayParam.prepayid
        payReq.packageValue = wxPayParam.packageValue
        payReq.nonceStr = wxPayParam.noncestr
        payReq.timeStamp = wxPayParam.timestamp
        payReq.sign = wxPayParam.sign
        wxApi.sendReq(payReq)

    }

    /**
     * 结果回调
     * */
    override fun onWXPayResult(resultCode: Int) {
        // Only code 0 counts as success; any other value, including -1 from a missing extra, gives
        // RESULT_CANCELED.
        if (resultCode == PayManager.PAY_RESULT_SUCCESS) {
            setResult(Activity.RESULT_OK)
        } else {
            setResult(Activity.RESULT_CANCELED)
        }
        finish()
    }

    override fun onDestroy() {
        mWxApi?.unregisterApp()
        // Pairs with the registration in onCreate; clearing the field drops the receiver's
        // reference back to this activity.
        unregisterReceiver(mReceiver)
        mReceiver = null
        super.onDestroy()
    }
}
