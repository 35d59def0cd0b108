/*
 * RxJava error consumer bound to a LiveRoomFragment.RoomHost. It casts the incoming value to
 * Throwable and hands it, with the enclosing fragment's context, to ErrorHelper.handleError. Two
 * patch hooks run in order, one for this consumer and one for the host's handler, and either can
 * take over the call.
 */
package com.bytedance.android.livesdk;

import com.bytedance.android.live.core.utils.ErrorHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ErrorToastConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final LiveRoomFragment.RoomHost host;

    ErrorToastConsumer(LiveRoomFragment.RoomHost roomHost) {
        this.host = roomHost;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 17119).isSupported) {
            LiveRoomFragment.RoomHost roomHost = this.host;
            // The cast throws ClassCastException if anything other than a Throwable arrives.
            Throwable th = (Throwable) obj;
            // Patch hook of the host's error handler
            if (!PatchProxy.proxy(new Object[]{th}, roomHost, LiveRoomFragment.RoomHost.patchRedirect, false, 17122).isSupported) {
                ErrorHelper.handleError(roomHost.this$0.getContext(), th);
            }
        }
    }
}
