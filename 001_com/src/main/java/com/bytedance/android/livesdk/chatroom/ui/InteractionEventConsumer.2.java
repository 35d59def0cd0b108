/*
 * Adapts an RxJava stream of InteractionEvent items for the fragment: each emitted item is cast
 * and handed to AbsInteractionFragment.onEvent.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.bytedance.android.livesdk.interaction.InteractionEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class InteractionEventConsumer implements Consumer {
    public static ChangeQuickRedirect quickRedirect;
    private final AbsInteractionFragment fragment;

    InteractionEventConsumer(AbsInteractionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        // When a hot patch installed in quickRedirect reports isSupported, it has handled the call
        // and the fragment is skipped.
        if (PatchProxy.proxy(new Object[]{obj}, this, quickRedirect, false, 21099).isSupported) {
            return;
        }
        this.fragment.onEvent((InteractionEvent) obj);
    }
}
