/*
 * Passes each EffectUtil event from an RxJava stream straight to the fragment's onEvent.
 */
package com.bytedance.android.live.effect.beauty.smallitem

import com.bytedance.android.live.effect.state.EffectUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class BeautyEventConsumer internal constructor(private val fragment: LiveSmallItemBeautyFragment) : Consumer<EffectUtil> {
    override fun accept(event: EffectUtil) {
        // When the Robust patch proxy reports the call as supported, the event is not forwarded.
        if (PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 9095).isSupported) {
            return
        }
        fragment.onEvent(event)
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
