/*
 * Stateless RxJava consumer shared through a single static instance. Each item it receives must be
 * an AbsInteractionFragment, and accept calls onInteractionUpdate on it.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class InteractionUpdateConsumer implements Consumer {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * One shared instance is enough because accept reads the fragment from its argument rather
     * than from a field.
     */
    static final Consumer instance = new InteractionUpdateConsumer();

    private InteractionUpdateConsumer() {
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 21109).isSupported) {
            return;
        }
        ((AbsInteractionFragment) obj).onInteractionUpdate();
    }
}
