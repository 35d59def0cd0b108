/*
 * Animator listener that acts when the animation starts: it clears the fragment's top padding and
 * posts PlayerVisibilityEvent(false) on the EventBus. It mirrors $16, which clears bottom padding
 * and posts true at the end, but nothing here links the two. End, cancel and repeat keep the
 * adapter's empty bodies.
 */
package com.bytedance.android.livesdk.chatroom.official;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.event.PlayerVisibilityEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class OfficialInteractionFragment$18 extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    final OfficialInteractionFragment this$0;

    OfficialInteractionFragment$18(OfficialInteractionFragment officialInteractionFragment) {
        this.this$0 = officialInteractionFragment;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 19896);
        if (!proxyResult.isSupported) {
            this.this$0.setTopPadding(0);
            EventBus.getInstance().post(new PlayerVisibilityEvent(false));
        }
    }
}
