/*
 * Animator listener that acts as soon as an animation starts. It calls adjustTopPanel(0) on the
 * fragment and posts a PlayerVisibilityEvent with false on the global EventBus.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.event.PlayerVisibilityEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AbsInteractionFragment$21 extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect quickRedirect;
    final AbsInteractionFragment fragment;
    
    AbsInteractionFragment$21(final AbsInteractionFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onAnimationStart(final Animator animator) {
        if (!PatchProxy.proxy(new Object[] { animator }, this, AbsInteractionFragment$21.quickRedirect, false, 21203).isSupported) {
            // This fires at the start, unlike the end listener that handles the bottom panel, so
            // subscribers get the false event before the animation has run.
            this.fragment.adjustTopPanel(0);
            EventBus.get().post(new PlayerVisibilityEvent(false));
        }
    }
}
