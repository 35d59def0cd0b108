/*
 * Listens on the fragment's fade animation and, when the fade ends, starts the pulse animation
 * again on the inviter avatar in selfInfoView. This closes the loop begun by the listener on the
 * pulse.
 */
package com.bytedance.android.live.liveinteract.multianchor.fragment;

import android.view.animation.Animation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AnchorLinkInviteFragment$4 implements Animation.AnimationListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final AnchorLinkInviteFragment fragment;

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }

    AnchorLinkInviteFragment$4(AnchorLinkInviteFragment anchorLinkInviteFragment) {
        this.fragment = anchorLinkInviteFragment;
    }

    public final void onAnimationEnd(Animation animation) {
        // Nothing starts if the avatar view or the pulse animation is null, and nothing runs when
        // a patch redirect claims the call.
        if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 13083).isSupported && this.fragment.selfInfoView.getIvAvatar() != null && this.fragment.avatarPulseAnim != null) {
            this.fragment.selfInfoView.getIvAvatar().startAnimation(this.fragment.avatarPulseAnim);
        }
    }
}
