/*
 * Adapts an RxJava stream of RoomTopRightBannerEvent items for the fragment, passing each cast
 * item to the matching AbsInteractionFragment.onEvent overload.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.bytedance.android.live.browser.jsbridge.event.RoomTopRightBannerEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class RoomTopRightBannerConsumer implements Consumer {
    public static ChangeQuickRedirect quickRedirect;
    private final AbsInteractionFragment fragment;

    RoomTopRightBannerConsumer(AbsInteractionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        // When a hot patch installed in quickRedirect reports isSupported, it has handled the call
        // and the fragment is skipped.
        if (PatchProxy.proxy(new Object[]{obj}, this, quickRedirect, false, 21100).isSupported) {
            return;
        }
        this.fragment.onEvent((RoomTopRightBannerEvent) obj);
    }
}
