/*
 * Animator listener that, when the animation ends, clears the fragment's bottom padding and posts
 * PlayerVisibilityEvent(true) on the EventBus. Start, cancel and repeat keep the adapter's empty
 * bodies. Animator.cancel also calls onAnimationEnd, so a cancelled animation still resets the
 * padding and posts the event.
 */
package com.bytedance.android.livesdk.chatroom.official;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.event.PlayerVisibilityEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class OfficialInteractionFragment$16 extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    final OfficialInteractionFragment this$0;

    OfficialInteractionFragment$16(OfficialInteractionFragment officialInteractionFragment) {
        this.this$0 = officialInteractionFragment;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 19895);
        if (!proxyResult.isSupported) {
            this.this$0.setBottomPadding(0);
            EventBus.getInstance().post(new PlayerVisibilityEvent(true));
        }
    }
}
