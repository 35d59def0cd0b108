package com.bytedance.android.livesdk.jsbridge.methods

import android.app.Activity
import android.content.Context
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livehostapi.business.IHostVerify
import com.bytedance.android.livehostapi.business.depend.ParamsListener
import com.bytedance.ies.web.jsbridge.AbstractJsMethod
import com.bytedance.ies.web.jsbridge.BridgeContext
import com.meituan.robust.ChangeQuickRedirect
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * "zhimaOpen": the real-name certification of a page's "scene" ("recharge", "youth_check", ...) with
 * the user's "real_name" and "cert_id", through the host's certification (IHostVerify.zhimaVerify).
 * The page learns the outcome from an "H5_zmCertStatus" event (code 1 certified, 0 not), and the
 * call ends once the certification has finished. The context is held weakly.
 */
class ZhimaOpenMethod(private val contextRef: WeakReference<Context>) : AbstractJsMethod<JSONObject, JSONObject>() {

    /** The scene of the certification that runs now. */
    @JvmField
    var scene: String? = null

    /** Whether the certification may skip recording the verification ("skip_record_verify"). */
    @JvmField
    var skipRecordVerify: Boolean = false

    /** The call that runs now, until the certification has finished. */
    @JvmField
    var callContext: BridgeContext? = null

    override fun invoke(params: JSONObject, context: BridgeContext) {
        val args = params.optJSONObject("args") ?: params
        scene = args.optString("scene")
        skipRecordVerify = args.optBoolean("skip_record_verify", false)
        callContext = context
        val activity = (contextRef.get() ?: context.context) as? Activity
        val verify = ServiceManager.getService(IHostVerify::class.java)
        if (activity == null || verify == null) {
            sendStatus(0)
            finishVerify()
            return
        }
        val zhimaParams = hashMapOf(
            "scene" to (scene ?: ""),
            "real_name" to args.optString("real_name"),
            "cert_id" to args.optString("cert_id"),
            "skip_record_verify" to skipRecordVerify.toString()
        )
        verify.zhimaVerify(activity, zhimaParams, ParamsListener { result ->
            val code = result?.get("code")
            sendStatus(if (code == "1" || result?.get("passed") == "true") 1 else 0)
            finishVerify()
        })
    }

    private fun sendStatus(code: Int) {
        callContext?.sendJsEvent("H5_zmCertStatus", JSONObject().put("code", code))
    }

    /** Ends the certification: the call is answered and let go. */
    fun finishVerify() {
        callContext = null
        finishWithSuccess()
    }

    override fun onTerminate() {
        callContext = null
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
