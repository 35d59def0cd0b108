/*
 * Error handler for the timer that hides the countdown: unless PatchProxy reports the call as
 * handled, it shows the throwable's message as a toast.
 */
package com.bytedance.android.livesdk.microom

import com.bytedance.android.live.core.utils.ToastUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

internal object EndErrorConsumer : Consumer<Throwable> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun accept(e: Throwable) {
        // The method returns early whenever PatchProxy reports the call as handled.
        if (PatchProxy.proxy(arrayOf<Any>(e), this, changeQuickRedirect, false, 35403).isSupported) {
            return
        }
        ToastUtils.showToast(e.message)
    }

}
