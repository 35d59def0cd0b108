/*
 * Adapts an RxJava Consumer to the fragment's kick-out handling: each item delivered is cast to
 * KickOutEvent and passed to AbsInteractionFragment.onEvent.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.bytedance.android.livesdk.kickout.event.KickOutEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class KickOutEventConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final AbsInteractionFragment fragment;

    KickOutEventConsumer(AbsInteractionFragment absInteractionFragment) {
        this.fragment = absInteractionFragment;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 21085).isSupported) {
            // The cast throws ClassCastException if the stream emits anything other than a
            // KickOutEvent.
            this.fragment.onEvent((KickOutEvent) obj);
        }
    }
}
