/*
 * Error callback that hands a received Throwable to InteractRoomState.handleError; unlike
 * ErrorResetConsumer, it leaves the inProgress flag untouched.
 */
package com.bytedance.android.live.liveinteract.plantform.core;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ThrowableHandlerConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * State object whose handleError receives the errors; set once in the constructor.
     */
    private final InteractRoomState presenter;

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 13435).isSupported) {
            this.presenter.handleError((Throwable) obj);
        }
    }

    ThrowableHandlerConsumer(InteractRoomState interactRoomState) {
        this.presenter = interactRoomState;
    }
}
