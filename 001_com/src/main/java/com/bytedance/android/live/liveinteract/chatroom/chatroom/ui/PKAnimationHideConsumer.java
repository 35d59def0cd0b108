/*
 * RxJava Consumer that forwards each emitted value to the wrapped InRoomPKAnimationView's
 * hideAnimation. This lets a stream drive hiding the PK animation.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class PKAnimationHideConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final InRoomPKAnimationView animationView;

    PKAnimationHideConsumer(InRoomPKAnimationView inRoomPKAnimationView) {
        this.animationView = inRoomPKAnimationView;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 12690).isSupported) {
            return;
        }
        // The cast expects a Long emission; any other type throws ClassCastException, and a null
        // passes through as null.
        this.animationView.hideAnimation((Long) obj);
    }
}
