/*
 * Turns each integer status from the animation stream into an H5_lottieAnimationStatus event whose
 * code equals the status. Statuses 0 and 2 also end the bridge call through finishWithSuccess.
 * Status 1 only notifies the page, so later statuses can still arrive.
 */
package com.bytedance.android.livesdk.jsbridge.methods

import com.bytedance.ies.bridge.method.BridgeContext
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import org.json.JSONObject

class LottieStatusConsumer(private val owner: LottieAnimationMethod, private val context: BridgeContext) : Consumer<Int> {

    override fun accept(t: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(t), this, changeQuickRedirect, false, 32079).isSupported) {
            return
        }
        // This second check goes through the owner's redirect, so when it reports the call as
        // supported no event is sent.
        if (PatchProxy.proxy(arrayOf<Any>(t, context), owner, LottieAnimationMethod.changeQuickRedirect, false, 32084).isSupported) {
            return
        }
        owner.run {
            // Any status other than 0, 1 or 2 matches no branch and is dropped without an event or
            // a finish.
            when (t) {
                0 -> {
                    JSONObject().run {
                        put("code", 0)
                        context.sendJsEvent("H5_lottieAnimationStatus", this)
                    }

                    owner.finishWithSuccess()
                }
                1 -> {
                    JSONObject().run {
                        put("code", 1)
                        context.sendJsEvent("H5_lottieAnimationStatus", this)
                    }
                }
                2 -> {
                    JSONObject().run {
                        put("code", 2)
                        context.sendJsEvent("H5_lottieAnimationStatus", this)
                    }

                    owner.finishWithSuccess()
                }
            }
        }
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
