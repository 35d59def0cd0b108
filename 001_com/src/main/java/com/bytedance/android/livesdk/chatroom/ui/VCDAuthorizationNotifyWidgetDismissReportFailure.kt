/*
 * Shared RxJava error handler for the tip-dismissal report. It logs the throwable under the
 * VCDAuthorizationNotifyWidget tag and goes no further, so the failure is recorded but not
 * rethrown.
 */
package com.bytedance.android.livesdk.chatroom.ui

import com.bytedance.android.live.core.log.LiveLogger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

object VCDAuthorizationNotifyWidgetDismissReportFailure : Consumer<Throwable> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun accept(throwable: Throwable?) {
        if (PatchProxy.proxy(arrayOf<Any?>(throwable), this, changeQuickRedirect, false, 22752).isSupported) {
            return
        }
        LiveLogger.error("VCDAuthorizationNotifyWidget", "reportTipDismissed fail", throwable)
    }

}
