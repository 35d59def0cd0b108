package com.bytedance.android.livesdk.jsbridge.methods

import android.app.Activity
import android.content.Context
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livehostapi.business.IHostVerify
import com.bytedance.android.livehostapi.business.depend.ParamsListener
import com.bytedance.ies.web.jsbridge.AbstractJsMethod
import com.bytedance.ies.web.jsbridge.BridgeContext
import com.meituan.robust.ChangeQuickRedirect
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * "zhimaOpen": the real-name certification of a page's "scene" ("recharge", "youth_check", ...). The
 * user's "real_name" and "cert_id" are submitted to the live server ([ZhimaCertRequest]); without them
 * the host certifies (IHostVerify.zhimaVerify). The page learns a failure or the host's outcome from an
 * "H5_zmCertStatus" event (code 1 certified, 0 not), and the call ends once the certification has
 * finished. The context is held weakly.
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
    var callContext: com.bytedance.ies.web.jsbridge2.BridgeContext? = null

    override fun invoke(params: JSONObject, context: BridgeContext) {
        val args = params.optJSONObject("args") ?: params
        scene = args.optString("scene")
        skipRecordVerify = args.optBoolean("skip_record_verify", false)
        callContext = com.bytedance.ies.web.jsbridge2.BridgeContext.of(context)
        if (args.has("real_name") && args.has("cert_id")) {
            // the name and ID go to the live server's certification; its failure is told to the page
            ZhimaCertRequest(this, args).submit(HashMap<String, String>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(ZhimaSubmitSuccessConsumer(this), ZhimaSubmitErrorConsumer(this))
            return
        }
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
