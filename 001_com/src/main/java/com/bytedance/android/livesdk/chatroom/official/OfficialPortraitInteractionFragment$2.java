/*
 * Animation listener that makes the fragment's interactionView visible when the animation starts
 * and invisible when it ends. Unless other code changes it, the view shows only while animating.
 * onAnimationRepeat does nothing.
 */
package com.bytedance.android.livesdk.chatroom.official;

import android.view.View;
import android.view.animation.Animation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class OfficialPortraitInteractionFragment$2 implements Animation.AnimationListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final OfficialPortraitInteractionFragment this$0;

    public final void onAnimationRepeat(Animation animation) {
    }

    OfficialPortraitInteractionFragment$2(OfficialPortraitInteractionFragment officialPortraitInteractionFragment) {
        this.this$0 = officialPortraitInteractionFragment;
    }

    public final void onAnimationStart(Animation animation) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 20167);
        if (!proxyResult.isSupported) {
            this.this$0.interactionView.setVisibility(View.VISIBLE);
        }
    }

    public final void onAnimationEnd(Animation animation) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 20168);
        if (!proxyResult.isSupported) {
            // INVISIBLE rather than GONE keeps the view's space in the layout after the animation,
            // so surrounding views do not shift.
            this.this$0.interactionView.setVisibility(View.INVISIBLE);
        }
    }
}
