/*
 * Turns any request error into a false result for the callback. When showError is true, it first
 * shows the generic server-error toast.
 */
package com.bytedance.android.livesdk.gift.platform.airdropgift

import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import io.reactivex.functions.Consumer

class ErrorCallbackConsumer<T> internal constructor(private val showError: Boolean,
                                                    private val callback: (Boolean) -> Unit) : Consumer<Throwable> {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(t: Throwable) {
        if (PatchProxy.proxy(arrayOf(t), this, patchRedirect, false, 29608).isSupported) {
            return
        }
        if (showError) {
            ToastUtils.showToast(R.string.ttlive_server_error)
        }
        // Runs whether or not the toast was shown, so the caller learns of every failure; false is
        // the failure value.
        callback.invoke(false)
    }
}
