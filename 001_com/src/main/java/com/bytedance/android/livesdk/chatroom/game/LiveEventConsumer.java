package com.bytedance.android.livesdk.chatroom.game;

import com.bytedance.android.livesdkapi.depend.event.LiveEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

/**
 * Rx consumer that passes LiveEvent items to the fragment's onEvent. An item of another type fails
 * the cast.
 */
public final class LiveEventConsumer implements Consumer {
    private final GameInteractionFragment fragment;

    LiveEventConsumer(GameInteractionFragment fragment) {
        this.fragment = fragment;
    }

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public void accept(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 18822).isSupported) {
            return;
        }
        fragment.onEvent((LiveEvent) data);
    }
}
