/*
 * Forwards each LuckyBoxEvent from a stream to LuckyBoxPresenter.onEvent. The cast is unchecked,
 * so a non-LuckyBoxEvent item throws ClassCastException.
 */
package com.bytedance.android.livesdk.chatroom.presenter;

import com.bytedance.android.livesdk.chatroom.event.LuckyBoxEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class LuckyBoxEventConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final LuckyBoxPresenter presenter;

    LuckyBoxEventConsumer(LuckyBoxPresenter luckyBoxPresenter) {
        this.presenter = luckyBoxPresenter;
    }

    @Override
    public final void accept(Object obj) {
        // Only the consumer's own patch check runs here; everything else about the event is
        // handled by the presenter.
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 20365).isSupported) {
            this.presenter.onEvent((LuckyBoxEvent) obj);
        }
    }
}
