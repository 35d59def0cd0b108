/*
 * Forwards CountEvent items from an Rx stream to the owning fragment's onEvent. It casts each item
 * so that the CountEvent overload is chosen.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.bytedance.android.livesdk.chatroom.event.CountEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class CountEventConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final AbsInteractionFragment fragment;

    CountEventConsumer(AbsInteractionFragment absInteractionFragment) {
        this.fragment = absInteractionFragment;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 21136).isSupported) {
            // The cast picks the onEvent overload at compile time. An item of any other type
            // throws ClassCastException.
            this.fragment.onEvent((CountEvent) obj);
        }
    }
}
