/*
 * Forwards each RoomTopRightBannerEvent from an RxJava stream to the fragment's onEvent, the cast
 * selecting the overload for that event type among the fragment's several onEvent methods.
 */
package com.bytedance.android.livesdk.chatroom.game;

import com.bytedance.android.live.browser.jsbridge.event.RoomTopRightBannerEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class TopRightBannerConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final GameInteractionFragment fragment;

    TopRightBannerConsumer(GameInteractionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        // A supported PatchProxy result returns before the fragment handles the banner event.
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 18836).isSupported) {
            return;
        }
        this.fragment.onEvent((RoomTopRightBannerEvent) obj);
    }
}
