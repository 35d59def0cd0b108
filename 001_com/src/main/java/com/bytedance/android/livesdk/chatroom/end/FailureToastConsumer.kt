/*
 * Rx error handler that shows the same network-error toast as ErrorToastConsumer for any
 * throwable, null included, through one shared instance.
 */
package com.bytedance.android.livesdk.chatroom.end

import com.bytedance.android.livesdk.R
import com.bytedance.android.live.core.utils.ToastUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class FailureToastConsumer : Consumer<Throwable> {
    override fun accept(th: Throwable?) {
        // A supported PatchProxy result replaces the body, so no toast appears.
        if (!PatchProxy.proxy(arrayOf<Any?>(th), this, changeQuickRedirect, false, 18742).isSupported) {
            ToastUtils.showToast(R.string.pm_network_error)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val instance = FailureToastConsumer()
    }
}
