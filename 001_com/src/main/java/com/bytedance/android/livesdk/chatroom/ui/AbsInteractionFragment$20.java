/*
 * Animator listener that acts only when an animation finishes. It calls adjustBottomPanel(0) on
 * the fragment and posts a PlayerVisibilityEvent with true on the global EventBus.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.event.PlayerVisibilityEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AbsInteractionFragment$20 extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect quickRedirect;
    final AbsInteractionFragment fragment;
    
    AbsInteractionFragment$20(final AbsInteractionFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onAnimationEnd(final Animator animator) {
        if (!PatchProxy.proxy(new Object[] { animator }, this, AbsInteractionFragment$20.quickRedirect, false, 21202).isSupported) {
            // Because this runs on end rather than start, both the panel adjustment and the event
            // follow the finished animation, not its first frame.
            this.fragment.adjustBottomPanel(0);
            EventBus.get().post(new PlayerVisibilityEvent(true));
        }
    }
}
