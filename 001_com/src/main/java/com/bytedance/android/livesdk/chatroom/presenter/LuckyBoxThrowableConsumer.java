/*
 * Error Consumer that hands each received Throwable to the presenter's handleError, like the other
 * lucky-box error consumers but behind its own patch id.
 */
package com.bytedance.android.livesdk.chatroom.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class LuckyBoxThrowableConsumer implements Consumer {
    public static ChangeQuickRedirect quickRedirect;
    private final LuckyBoxPresenter presenter;

    LuckyBoxThrowableConsumer(LuckyBoxPresenter presenter) {
        this.presenter = presenter;
    }

    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, quickRedirect, false, 20368).isSupported) {
            // The unchecked cast fails with ClassCastException for any object that is not a
            // Throwable.
            this.presenter.handleError((Throwable) obj);
        }
    }
}
