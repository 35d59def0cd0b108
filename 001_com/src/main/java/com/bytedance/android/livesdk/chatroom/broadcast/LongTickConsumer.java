/*
 * Passes each item emitted by an RxJava stream to the fragment's onTick. The item is cast to Long,
 * so the stream must emit Long values or accept throws ClassCastException.
 */
package com.bytedance.android.livesdk.chatroom.broadcast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class LongTickConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final AnchorPortraitInteractionFragment fragment;

    LongTickConsumer(AnchorPortraitInteractionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 18361).isSupported) {
            this.fragment.onTick((Long) obj);
        }
    }
}
