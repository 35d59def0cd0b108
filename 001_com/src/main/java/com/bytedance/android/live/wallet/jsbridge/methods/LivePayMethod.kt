package com.bytedance.android.live.wallet.jsbridge.methods

import android.app.Activity
import com.bytedance.android.live.GsonProvider
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.wallet.IWalletService
import com.bytedance.android.livehostapi.business.IHostWallet
import com.bytedance.android.livehostapi.business.flavor.douyin.IHostWalletForDouyin
import com.bytedance.android.livesdk.TTLiveSDKContext
import com.bytedance.android.livesdkapi.depend.model.PayRequest
import com.bytedance.android.livesdkapi.pay.PayResult
import com.bytedance.ies.jsbridge.handler.JsMethodHandler
import com.bytedance.ies.web.jsbridge.JsMessage
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * `livePay`: a page pays an order (its fields as a [PayRequest]) through the host's wallet. Code 1: the
 * order went to the wallet, whose payment, once made, refreshes the balance; code 0: the page's activity
 * is gone or the host has no wallet.
 */
class LivePayMethod(private val activityRef: WeakReference<Activity>) : JsMethodHandler {
    override fun call(message: JsMessage, result: JSONObject) {
        val activity = activityRef.get()
        val wallet = TTLiveSDKContext.getHostService()?.accountService as? IHostWalletForDouyin
        if (activity == null || wallet == null) {
            result.put("code", 0)
            return
        }
        val request = GsonProvider.getPlainGson().fromJson(message.params.toString(), PayRequest::class.java)
        wallet.payWithWX(activity, request, object : IHostWallet.PayCallback {
            override fun onPaySuccess(payResult: PayResult?, method: String?, extra: String?, orderId: String?) {
                // the host reports every answer here: "0" paid
                if ("0" == extra) {
                    ServiceManager.getService(IWalletService::class.java)?.walletCenter()?.refresh()
                }
            }

            override fun onPayFailure(payResult: PayResult?, error: Throwable?) {
            }
        })
        result.put("code", 1)
    }
}
