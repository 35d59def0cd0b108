/*
 * Rx consumer that starts the slide-out animator held by the widget inside a PKSlideInListener
 * each time its Long source emits. The emitted value is passed only to the patch hooks.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class PKAnimatorStartConsumer implements Consumer {
    public static ChangeQuickRedirect redirect;
    private final PKSlideInListener animationHost;

    PKAnimatorStartConsumer(PKSlideInListener pKSlideInListener) {
        this.animationHost = pKSlideInListener;
    }

    @Override
    public final void accept(Object obj) {
        // When a hook reports isSupported, an installed patch has handled the call and this body
        // is skipped. The inner check does the same for the listener's own handler.
        if (!PatchProxy.proxy(new Object[]{obj}, this, redirect, false, 10635).isSupported) {
            PKSlideInListener pKSlideInListener = this.animationHost;
            Long l = (Long) obj;
            if (!PatchProxy.proxy(new Object[]{l}, pKSlideInListener, PKSlideInListener.patchRedirect, false, 10637).isSupported) {
                pKSlideInListener.widget.slideOutAnimator.start();
            }
        }
    }
}
