/*
 * Rx consumer that casts each emitted item to ShowFollowGuideEvent and hands it to the fragment's
 * onEvent overload for that type. An item of another type throws ClassCastException, and an
 * installed patch reporting isSupported skips the forwarding.
 */
package com.bytedance.android.livesdk.chatroom.game;

import com.bytedance.android.live.browser.jsbridge.event.ShowFollowGuideEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class JsBridgeYEventConsumer implements Consumer {
    private final GameInteractionFragment fragment;

    JsBridgeYEventConsumer(GameInteractionFragment fragment) {
        this.fragment = fragment;
    }

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public void accept(final Object event) {
        if (PatchProxy.proxy(new Object[]{event}, this, patchRedirect, false, 18831).isSupported) {
            return;
        }
        fragment.onEvent((ShowFollowGuideEvent) event);
    }
}
