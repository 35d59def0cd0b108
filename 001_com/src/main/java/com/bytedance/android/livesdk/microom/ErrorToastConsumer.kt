/*
 * Supplies one shared RxJava error consumer that answers any Throwable by showing a fixed string
 * resource as a toast.
 */
package com.bytedance.android.livesdk.microom

import com.bytedance.android.live.core.utils.ToastUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

/**
 * Singleton class for Consumer<Throwable> which will show toast when error occurs
 */
class ErrorToastConsumer private constructor() : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        if (PatchProxy.proxy(arrayOf(throwable), this, changeRedirect, false, 35414).isSupported) {
            return
        }

        // The throwable is never inspected, so every error shows the same message.
        ToastUtils.showToast(2131571929)
    }

    companion object {
        @JvmField
        var changeRedirect: ChangeQuickRedirect? = null
        val instance = ErrorToastConsumer()
    }
}
