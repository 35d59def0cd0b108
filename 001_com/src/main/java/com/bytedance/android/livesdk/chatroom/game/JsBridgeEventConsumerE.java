/*
 * Rx consumer that casts each emitted item to JsBridgeActionEvent and forwards it to the
 * fragment's onEvent overload for that type. Any other type throws ClassCastException, and a patch
 * reporting isSupported replaces the call.
 */
package com.bytedance.android.livesdk.chatroom.game;

import com.bytedance.android.live.browser.jsbridge.event.JsBridgeActionEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class JsBridgeEventConsumerE implements Consumer {
    private final GameInteractionFragment fragment;

    JsBridgeEventConsumerE(GameInteractionFragment fragment) {
        this.fragment = fragment;
    }

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public void accept(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 18827).isSupported) {
            return;
        }
        fragment.onEvent((JsBridgeActionEvent) data);
    }
}
