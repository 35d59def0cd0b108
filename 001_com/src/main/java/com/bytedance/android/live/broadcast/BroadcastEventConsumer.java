/*
 * Rx consumer that hands bus events to the broadcast fragment's matching onEvent overload, chosen
 * by runtime type. Each accept first lets a PatchProxy redirect take over. It does this once for
 * itself and once on the fragment's behalf, and it dispatches only when neither check is
 * supported.
 */
package com.bytedance.android.live.broadcast;

import com.bytedance.android.livesdk.chatroom.event.ChatroomActionEvent;
import com.bytedance.android.livesdk.gift.GiftEvent;
import com.bytedance.android.livesdkapi.depend.event.LiveEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class BroadcastEventConsumer implements Consumer {
    public static ChangeQuickRedirect redirect;
    private final LiveBroadcastFragment fragment;

    BroadcastEventConsumer(LiveBroadcastFragment liveBroadcastFragment) {
        this.fragment = liveBroadcastFragment;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[] {obj}, this, redirect, false, 348).isSupported) {
            return;
        }
        // This second check uses the fragment's redirect, so a patch can replace the fragment-side
        // handler; when it is supported, no onEvent runs at all.
        if (!PatchProxy.proxy(new Object[] {obj}, this.fragment, LiveBroadcastFragment.patchRedirect, false, 409).isSupported) {
            // Each branch returns after dispatching, so only the first matching type is handled.
            // Objects that are none of the three types are ignored without error.
            if (obj instanceof GiftEvent) {
                this.fragment.onEvent((GiftEvent) obj);
                return;
            }
            if (obj instanceof ChatroomActionEvent) {
                this.fragment.onEvent((ChatroomActionEvent) obj);
                return;
            }
            if (obj instanceof LiveEvent) {
                this.fragment.onEvent((LiveEvent) obj);
            }
        }
    }
}
