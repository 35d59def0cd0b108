/*
 * Error callback for an RxJava stream owned by an InteractRoomState; it passes the received
 * Throwable to that state's handleError and then clears the state's inProgress flag.
 */
package com.bytedance.android.live.liveinteract.plantform.core;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ErrorResetConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final InteractRoomState presenter;

    @Override
    public final void accept(Object obj) {
        // When the patch hook reports isSupported, a patch has taken over the call and the body
        // below is skipped.
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 13437).isSupported) {
            InteractRoomState interactRoomState = this.presenter;
            Throwable th = (Throwable) obj;
            if (!PatchProxy.proxy(new Object[]{th}, interactRoomState, InteractRoomState.changeQuickRedirect, false, 13467).isSupported) {
                interactRoomState.handleError(th);
                // Cleared only after handleError returns, so handleError still observes inProgress
                // as true.
                interactRoomState.inProgress = false;
            }
        }
    }

    ErrorResetConsumer(InteractRoomState interactRoomState) {
        this.presenter = interactRoomState;
    }
}
