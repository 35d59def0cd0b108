/*
 * Rx consumer that casts each item to JsBridgeEvent and passes it to the fragment's onEvent
 * overload for that type, throwing ClassCastException for any other type. An installed patch
 * reporting isSupported skips the forwarding.
 */
package com.bytedance.android.livesdk.chatroom.game;

import com.bytedance.android.live.browser.jsbridge.event.JsBridgeEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class JsBridgeEventConsumer implements Consumer {
    private final GameInteractionFragment fragment;

    JsBridgeEventConsumer(GameInteractionFragment fragment) {
        this.fragment = fragment;
    }

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public void accept(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 18820).isSupported) {
            return;
        }
        fragment.onEvent((JsBridgeEvent) data);
    }
}
