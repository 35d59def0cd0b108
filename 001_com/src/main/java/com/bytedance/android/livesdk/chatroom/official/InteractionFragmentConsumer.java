/*
 * Shared, stateless RxJava Consumer that calls onFragmentEvent on the OfficialInteractionFragment
 * it receives.
 */
package com.bytedance.android.livesdk.chatroom.official;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class InteractionFragmentConsumer implements Consumer {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Single shared instance; the private constructor keeps others from being created.
     */
    static final Consumer INSTANCE = new InteractionFragmentConsumer();

    private InteractionFragmentConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        // Past this check the item is cast to OfficialInteractionFragment, so any other type
        // throws ClassCastException.
        if (PatchProxy.proxy(new Object[]{obj}, this, changeRedirect, false, 19858).isSupported) {
            return;
        }
        ((OfficialInteractionFragment) obj).onFragmentEvent();
    }
}
