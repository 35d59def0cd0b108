/*
 * Receives a Long from an Rx stream and passes it to fragment.onKeyLoaded along with the key fixed
 * at construction. Each consumer therefore tells the fragment which key the value belongs to.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class LongConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final AbsInteractionFragment fragment;
    private final String key;

    LongConsumer(AbsInteractionFragment absInteractionFragment, String str) {
        this.fragment = absInteractionFragment;
        this.key = str;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 21130).isSupported) {
            // An item that is not a Long throws ClassCastException.
            this.fragment.onKeyLoaded(this.key, (Long) obj);
        }
    }
}
