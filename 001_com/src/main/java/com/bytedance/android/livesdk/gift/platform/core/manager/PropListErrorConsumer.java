/*
 * Handles a failed prop list request for PropManager. It tells the listeners, clears isLoading and
 * reports an error status with the message. Three ChangeQuickRedirect checks guard the steps, in
 * order: this class, PropManager and GiftLogger. A handled redirect skips its own step and every
 * step after it, so a PropManager redirect also skips the report.
 */
package com.bytedance.android.livesdk.gift.platform.core.manager;

import com.bytedance.android.live.core.log2.EventReporter;
import com.bytedance.android.livesdk.gift.platform.core.GiftLogger;
import com.bytedance.android.livesdk.log.LiveLogger;
import com.bytedance.android.livesdk.report.log.LogCategory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Iterator;

public final class PropListErrorConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final PropManager propManager;

    @Override
    public final void accept(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{obj}, this, redirect, false, 31483).isSupported) {
            return;
        }
        PropManager manager = this.propManager;
        Throwable throwable = (Throwable) obj;
        ChangeQuickRedirect managerRedirect = PropManager.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{throwable}, manager, managerRedirect, false, 31494).isSupported) {
            return;
        }
        // Listeners hear of the failure only for Exception subclasses. An Error skips them but
        // still clears the flag and is still reported.
        if (throwable instanceof Exception) {
            Iterator<PropManager.PropListener> it = manager.listeners.iterator();
            while (it.hasNext()) {
                it.next().onChanged();
            }
        }
        // Cleared for every throwable type.
        manager.isLoading = false;
        String message = throwable.getMessage();
        ChangeQuickRedirect loggerRedirect = GiftLogger.changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{message}, null, loggerRedirect, true, 31281).isSupported) {
            // The same status value 1, with the error message under "error_msg", goes to three
            // sinks; the monitor call also records a duration of 0.
            HashMap hashMap = new HashMap();
            hashMap.put("error_msg", message);
            EventReporter.monitorStatusAndDuration(GiftLogger.getMonitorKey("ttlive_prop_list_status"), 1, 0L, hashMap);
            EventReporter.monitorStatus(GiftLogger.getLogKey("ttlive_prop_list_status"), 1, hashMap);
            LiveLogger.getInstance().logStatus(LogCategory.Gift.info, "ttlive_prop_list_status", 1, hashMap);
        }
    }

    PropListErrorConsumer(PropManager propManager) {
        this.propManager = propManager;
    }
}
