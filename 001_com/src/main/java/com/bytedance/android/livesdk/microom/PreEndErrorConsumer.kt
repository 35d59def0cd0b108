/*
 * Error handler for the timer that shows the countdown: unless PatchProxy reports the call as
 * handled, it displays the throwable's message as a toast.
 */
package com.bytedance.android.livesdk.microom

import com.bytedance.android.live.core.utils.ToastUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

internal object PreEndErrorConsumer : Consumer<Throwable> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    override fun accept(e: Throwable) {
        // The early return leaves the error without a toast.
        if (PatchProxy.proxy(arrayOf<Any>(e), this, changeQuickRedirect, false, 35401).isSupported) {
            return
        }
        ToastUtils.showToast(e.message)
    }
}
