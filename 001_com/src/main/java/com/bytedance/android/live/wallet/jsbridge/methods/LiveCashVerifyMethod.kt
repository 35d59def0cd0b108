package com.bytedance.android.live.wallet.jsbridge.methods

import android.app.Activity
import android.webkit.WebView
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.wallet.IWalletService
import com.bytedance.ies.jsbridge.handler.JsMethodHandler
import com.bytedance.ies.web.jsbridge.JsMessage
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * `liveCashVerify`: a page asks the withdraw certification (scene "cash") of the checks it names in
 * `items`. Code 1: asked; each check and whether it passed then reach the page as the event
 * `liveCashVerifyResult` on its web view. Code 0: the page's activity is gone.
 */
class LiveCashVerifyMethod(private val activityRef: WeakReference<Activity>, private val webView: WebView?) : JsMethodHandler {
    override fun call(message: JsMessage, result: JSONObject) {
        val activity = activityRef.get()
        val wallet = ServiceManager.getService(IWalletService::class.java)
        if (activity == null || wallet == null) {
            result.put("code", 0)
            return
        }
        val items = message.params.optJSONArray("items")
        val checks = (0 until (items?.length() ?: 0)).map { items!!.optString(it) }
        val report = { passed: Map<String, Boolean?> ->
            val data = JSONObject()
            for ((check, ok) in passed) {
                data.put(check, ok == true)
            }
            val event = JSONObject().put("__msg_type", "event").put("__event_id", EVENT).put("__params", data)
            webView?.post { webView.evaluateJavascript("window.JSBridge && JSBridge._handleMessageFromApp($event)", null) }
        }
        // a failed certification reports each check as not passed
        wallet.verifyWithDrawCertification(activity, "cash", checks).subscribe({ report(it) }, { report(checks.associateWith { false }) })
        result.put("code", 1)
    }

    companion object {
        const val EVENT = "liveCashVerifyResult"
    }
}
