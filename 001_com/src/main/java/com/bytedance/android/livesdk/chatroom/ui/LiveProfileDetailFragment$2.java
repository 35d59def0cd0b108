/*
 * Hides LiveProfileDetailFragment's animatedView once the animation this listener is attached to
 * ends, after the base adapter's end handling. A patch proxy can take over.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LiveProfileDetailFragment$2 extends AnimatorListenerAdapter {

    public static ChangeQuickRedirect patchRedirect;

    final LiveProfileDetailFragment profileFragment;

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, patchRedirect, false, 22062).isSupported) {
            return;
        }
        super.onAnimationEnd(animation);
        // GONE, not INVISIBLE, so the view also stops taking layout space.
        this.profileFragment.animatedView.setVisibility(View.GONE);
    }

    LiveProfileDetailFragment$2(LiveProfileDetailFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

}
