/*
 * Forwards events from an Rx stream to an EffectLiveCameraActivityProxy, passing on only
 * TouchEvent values and ignoring all others.
 */
package com.bytedance.android.live.effect.view

import com.bytedance.android.live.effect.gesture.TouchEvent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class CameraEventConsumer(private val proxy: EffectLiveCameraActivityProxy) : Consumer<Any> {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(value: Any) {
        // If PatchProxy reports the call as supported, accept returns without forwarding anything.
        val proxy = PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 9879)
        if (proxy.isSupported) {
            return
        } else {
            if (value is TouchEvent) {
                this.proxy.onEvent(value)
            }
        }
    }
}
