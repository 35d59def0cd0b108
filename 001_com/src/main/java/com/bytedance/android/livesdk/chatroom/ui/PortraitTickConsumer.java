/*
 * Hides the portrait fragment's controls whenever an RxJava stream emits. The emitted Long is cast
 * and handed to the patch hook, and its value does not change what happens.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class PortraitTickConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final PortraitInteractionFragment fragment;

    PortraitTickConsumer(PortraitInteractionFragment portraitInteractionFragment) {
        this.fragment = portraitInteractionFragment;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 22527).isSupported) {
            PortraitInteractionFragment portraitInteractionFragment = this.fragment;
            // The cast requires the stream to emit Long; any other type throws ClassCastException
            // here.
            Long tick = (Long) obj;
            if (!PatchProxy.proxy(new Object[]{tick}, portraitInteractionFragment, PortraitInteractionFragment.patchRedirect, false, 22574).isSupported) {
                portraitInteractionFragment.hideControls();
            }
        }
    }
}
