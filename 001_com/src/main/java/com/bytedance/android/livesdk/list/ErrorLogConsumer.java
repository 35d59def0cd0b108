/*
 * Shared RxJava error consumer for the room fetch in MultiRoomIdListProvider. It casts each value
 * to Throwable and logs it under that class's tag, unless a PatchProxy redirect registered on
 * MultiRoomIdListProvider handles the call.
 */
package com.bytedance.android.livesdk.list;

import com.bytedance.android.live.core.log.LiveLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ErrorLogConsumer implements Consumer {
    public static ChangeQuickRedirect redirect;
    static final Consumer errorConsumer = new ErrorLogConsumer();

    private ErrorLogConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, redirect, false, 32281).isSupported) {
            return;
        }
        Throwable th = (Throwable) obj;
        if (!PatchProxy.proxy(new Object[]{th}, null, MultiRoomIdListProvider.redirect, true, 32289).isSupported) {
            LiveLogger.error("MultiRoomIdListProvider", th);
        }
    }
}
