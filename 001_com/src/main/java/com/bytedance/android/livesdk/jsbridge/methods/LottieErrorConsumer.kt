/*
 * Handles a failure from the animation stream by telling the page and ending the bridge call. It
 * sends H5_lottieAnimationStatus with code 0, the same payload LottieStatusConsumer sends for
 * status 0, then calls finishWithSuccess on the owning method.
 */
package com.bytedance.android.livesdk.jsbridge.methods

import com.bytedance.ies.bridge.method.BridgeContext
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import org.json.JSONObject

class LottieErrorConsumer(private val owner: LottieAnimationMethod, private val context: BridgeContext) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any>(t), this, changeQuickRedirect, false, 32080).isSupported) {
            return
        }
        val jsonObject = JSONObject()
        jsonObject.put("code", 0)
        context.sendJsEvent("H5_lottieAnimationStatus", jsonObject)
        owner.finishWithSuccess()
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
