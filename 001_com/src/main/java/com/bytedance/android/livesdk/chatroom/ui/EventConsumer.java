/*
 * Bridges an Rx stream of InteractionEvent values to the fragment it was built with. Each event
 * goes straight to AbsInteractionFragment.onEvent, so ordering and threading follow the
 * subscribing stream.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.bytedance.android.livesdk.chatroom.event.InteractionEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

/**
 * 监听Event
 *
 */
public final class EventConsumer implements Consumer<InteractionEvent> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final AbsInteractionFragment fragment;

    EventConsumer(AbsInteractionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(InteractionEvent event) {
        ChangeQuickRedirect changeQuickRedirect = EventConsumer.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 21084).isSupported) {
            return;
        }
        // The fragment is fixed at construction and is not null-checked here.
        this.fragment.onEvent(event);
    }
}
