/*
 * Rx error handler that shows the network-error toast whatever the throwable is, including null.
 */
package com.bytedance.android.livesdk.chatroom.end

import com.bytedance.android.livesdk.R
import com.bytedance.android.live.core.utils.ToastUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ErrorToastConsumer : Consumer<Throwable> {
    override fun accept(th: Throwable?) {
        // When PatchProxy reports the call as supported, the toast is skipped; the throwable
        // itself is never inspected.
        if (!PatchProxy.proxy(arrayOf<Any?>(th), this, changeQuickRedirect, false, 18740).isSupported) {
            ToastUtils.showToast(R.string.pm_network_error)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val instance = ErrorToastConsumer()
    }
}
