/*
 * Rx consumer that casts each emitted item to Long and passes it to the fragment's onTimeUpdate. A
 * non-Long item throws ClassCastException, and a patch reporting isSupported replaces the call.
 */
package com.bytedance.android.livesdk.chatroom.game;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class PortraitTimeConsumer implements Consumer {
    private final GamePortraitInteractionFragment fragment;

    PortraitTimeConsumer(GamePortraitInteractionFragment fragment) {
        this.fragment = fragment;
    }

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public void accept(final Object o) throws Exception {
        if (PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 19217).isSupported) {
            return;
        }
        fragment.onTimeUpdate((Long) o);
    }
}
