/*
 * Adapts a Kotlin function to a LiveData Observer, passing each changed value, null included,
 * straight to that function unless a patch registered on the companion's redirect handles the call
 * first.
 */
package com.bytedance.android.livesdk.gift.platform.airdropgift

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AirdropGiftObserver(private val function: Function1<Any?, Unit>) : Observer<Any?> {

    companion object {
        @JvmStatic
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(newValue: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(newValue), this@AirdropGiftObserver, Companion.patchRedirect, false, 29657).isSupported) {
            return
        }
        this.function.invoke(newValue)
    }
}
