/*
 * Error callback that writes the stack trace of a received Throwable to the live log with priority
 * 6 under the LinkUserInfoCenter tag.
 */
package com.bytedance.android.live.liveinteract.plantform.core;

import com.bytedance.android.live.core.log.LiveLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class LinkErrorLogConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    static final Consumer INSTANCE = new LinkErrorLogConsumer();

    private LinkErrorLogConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        // Two patch hooks are checked in turn, this class's own and a static one on
        // InteractRoomState; if either reports isSupported, nothing is logged. A non-Throwable
        // input throws ClassCastException.
        if (!(PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 13432).isSupported || PatchProxy.proxy(new Object[]{(Throwable) obj}, null, InteractRoomState.changeQuickRedirect, true, 13468).isSupported)) {
            LiveLogger.logStackTrace(6, "LinkUserInfoCenter", ((Throwable) obj).getStackTrace());
        }
    }
}
