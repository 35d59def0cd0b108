/*
 * Listens on the fragment's pulse animation and, when the pulse ends, starts the fade animation on
 * the inviter avatar in selfInfoView. Together with the matching listener on the fade, this makes
 * the two animations hand over to each other.
 */
package com.bytedance.android.live.liveinteract.multianchor.fragment;

import android.view.animation.Animation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AnchorLinkInviteFragment$3 implements Animation.AnimationListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final AnchorLinkInviteFragment fragment;

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }

    AnchorLinkInviteFragment$3(AnchorLinkInviteFragment anchorLinkInviteFragment) {
        this.fragment = anchorLinkInviteFragment;
    }

    public final void onAnimationEnd(Animation animation) {
        // Nothing starts if the avatar view or the fade animation is null, and nothing runs when a
        // patch redirect claims the call.
        if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 13082).isSupported && this.fragment.selfInfoView.getIvAvatar() != null && this.fragment.avatarFadeAnim != null) {
            this.fragment.selfInfoView.getIvAvatar().startAnimation(this.fragment.avatarFadeAnim);
        }
    }
}
