/*
 * Turns each BeautyItem that arrives through an Rx Consumer into a call to the beauty filter
 * dialog fragment's onEvent handler.
 */
package com.bytedance.android.live.effect

import com.bytedance.android.live.effect.beauty.BeautyItem
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import io.reactivex.functions.Consumer

class BeautyEventConsumer<T> internal constructor(private val fragment: LiveBeautyFilterDialogFragment) :
    Consumer<BeautyItem> {
    override fun accept(event: BeautyItem) {
        // If a hot patch handles the call, the event is never forwarded to the fragment.
        if (PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 8645).isSupported) return
        fragment.onEvent(event)
    }
    
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
