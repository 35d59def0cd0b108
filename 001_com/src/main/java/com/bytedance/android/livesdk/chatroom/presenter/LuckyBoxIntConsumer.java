/*
 * Consumer for an Integer-valued stream that passes each emitted value, together with the
 * FollowMessage and Callback captured at construction, to the presenter's onTick.
 */
package com.bytedance.android.livesdk.chatroom.presenter;

import com.bytedance.android.livesdk.message.model.FollowMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class LuckyBoxIntConsumer implements Consumer {
    public static ChangeQuickRedirect quickRedirect;
    private final LuckyBoxPresenter presenter;
    private final FollowMessage message;
    private final LuckyBoxPresenter.Callback callback;

    /**
     * The message and callback are fixed per instance, so one consumer serves one message and
     * callback pair; a different message needs a new consumer.
     */
    LuckyBoxIntConsumer(LuckyBoxPresenter presenter, FollowMessage message, LuckyBoxPresenter.Callback callback) {
        this.presenter = presenter;
        this.message = message;
        this.callback = callback;
    }

    public final void accept(Object obj) throws Exception {
        if (!PatchProxy.proxy(new Object[]{obj}, this, quickRedirect, false, 20371).isSupported) {
            this.presenter.onTick(this.message, this.callback, (Integer) obj);
        }
    }
}
