/*
 * Animator listener created with a group view holder; its end callback passes straight through to
 * SimpleAnimatorListener unless a Robust patch takes the call first.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.topbar;

import android.animation.Animator;

import com.bytedance.android.livesdk.gift.platform.core.ui.SimpleAnimatorListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LiveGiftGroupViewNew$LiveGiftGroupViewHolder$1 extends SimpleAnimatorListener {
    public static ChangeQuickRedirect quickRedirect;

    final LiveGiftGroupViewNew.LiveGiftGroupViewHolder holder;

    LiveGiftGroupViewNew$LiveGiftGroupViewHolder$1(LiveGiftGroupViewNew.LiveGiftGroupViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // A supported PatchProxy result means a patch handled the call, so super is skipped.
        if (PatchProxy.proxy(new Object[]{animation}, this, quickRedirect, false, 30403).isSupported) {
            return;
        }
        super.onAnimationEnd(animation);
    }
}
