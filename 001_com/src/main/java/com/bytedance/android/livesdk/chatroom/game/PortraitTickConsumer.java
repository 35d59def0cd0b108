/*
 * Rx consumer that closes the portrait fragment's interaction on every emitted item, whatever its
 * value. Each later emission calls closeInteraction() again.
 */
package com.bytedance.android.livesdk.chatroom.game;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class PortraitTickConsumer implements Consumer {
    private final GamePortraitInteractionFragment fragment;

    PortraitTickConsumer(GamePortraitInteractionFragment fragment) {
        this.fragment = fragment;
    }

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public void accept(final Object o) throws Exception {
        if (PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 19220).isSupported) {
            return;
        }
        final GamePortraitInteractionFragment fragment = this.fragment;
        // The item is still passed to the fragment-level patch check even though the body ignores
        // it.
        if (!PatchProxy.proxy(new Object[]{o}, fragment, GamePortraitInteractionFragment.patchRedirect, false, 19266).isSupported) {
            fragment.closeInteraction();
        }
    }
}
