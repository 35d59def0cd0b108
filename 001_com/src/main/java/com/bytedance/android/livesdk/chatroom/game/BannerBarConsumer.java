/*
 * Forwards each RoomBannerBarEvent emitted by an RxJava stream to the fragment's matching onEvent
 * overload, casting the raw item first; an item of any other type throws ClassCastException inside
 * accept.
 */
package com.bytedance.android.livesdk.chatroom.game;

import com.bytedance.android.live.browser.jsbridge.event.RoomBannerBarEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class BannerBarConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final GameInteractionFragment fragment;

    BannerBarConsumer(GameInteractionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        // A supported PatchProxy result takes the place of the body, so the fragment is not
        // called.
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 18837).isSupported) {
            return;
        }
        this.fragment.onEvent((RoomBannerBarEvent) obj);
    }
}
