/*
 * Error callback with the same behaviour as LinkErrorLogConsumer, logging a Throwable's stack
 * trace under the LinkUserInfoCenter tag; it differs only in the patch hook ids it checks.
 */
package com.bytedance.android.live.liveinteract.plantform.core;

import com.bytedance.android.live.core.log.LiveLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class LinkErrorLogConsumerAlt implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    static final Consumer INSTANCE = new LinkErrorLogConsumerAlt();

    private LinkErrorLogConsumerAlt() {
    }

    @Override
    public final void accept(Object obj) {
        if (!(PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 13434).isSupported || PatchProxy.proxy(new Object[]{(Throwable) obj}, null, InteractRoomState.changeQuickRedirect, true, 13469).isSupported)) {
            // Only the stack frames are passed, not the exception message, so the message text
            // does not reach this log call.
            LiveLogger.logStackTrace(6, "LinkUserInfoCenter", ((Throwable) obj).getStackTrace());
        }
    }
}
