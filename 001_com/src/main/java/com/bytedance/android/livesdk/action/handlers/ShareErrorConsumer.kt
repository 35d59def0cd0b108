/*
 * Singleton RxJava Consumer for errors from the share report call. Apart from the PatchProxy
 * check, its accept method does nothing with the Throwable, so the error is dropped.
 */
package com.bytedance.android.livesdk.action.handlers

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

/**
 * The function to handle error during share report.
 */
object ShareErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable?) {
        if (PatchProxy.proxy(arrayOf(e), this, patchRedirect, false, 17371).isSupported) {
            return
        }
    }

    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null
}
