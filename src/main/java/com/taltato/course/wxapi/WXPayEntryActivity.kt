/*
 * Receives WeChat Open SDK payment results and forwards them as a broadcast. onCreate and
 * onNewIntent pass the incoming intent to the API, which calls back onResp; a pay response is
 * broadcast under PayManager.oWXPayReceiverAction with its errCode, then the activity closes.
 */
package com.taltato.course.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.taltato.course.sdk.PayManager

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    /**
     * Set in onCreate, so onNewIntent can use it without re-creating.
     */
    private lateinit var mApi: IWXAPI
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mApi = WXAPIFactory.createWXAPI(this, PayManager.oWXAppId);
        mApi.handleIntent(intent, this);
    }

    override fun onReq(req: BaseReq?) {

    }

    override fun onResp(resp: BaseResp?) {
        if (resp == null) return
        // Other response types are ignored and leave the activity open.
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            val intent = Intent(PayManager.oWXPayReceiverAction)
            intent.putExtra("code_wx_pay_result", resp.errCode)
            sendBroadcast(intent)
            finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keeps getIntent returning the newest intent rather than the launch one.
        setIntent(intent)
        mApi.handleIntent(intent, this)
    }
}
