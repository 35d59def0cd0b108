/*
 * Keeps the fragment's overlayView showing only while an animation runs. It becomes VISIBLE when
 * the animation starts and INVISIBLE when it ends, so it still takes layout space but is not
 * drawn.
 */
package com.bytedance.android.livesdk.chatroom.broadcast;

import android.view.View;
import android.view.animation.Animation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AnchorPortraitInteractionFragment$3 implements Animation.AnimationListener {
    public static ChangeQuickRedirect patchRedirect;
    final AnchorPortraitInteractionFragment fragment;

    AnchorPortraitInteractionFragment$3(AnchorPortraitInteractionFragment anchorPortraitInteractionFragment) {
        this.fragment = anchorPortraitInteractionFragment;
    }

    public final void onAnimationStart(Animation animation) {
        // Each callback first asks PatchProxy. When the result reports isSupported, a patch has
        // handled the call and the original body is skipped.
        if (!PatchProxy.proxy(new Object[]{animation}, this, patchRedirect, false, 18370).isSupported) {
            this.fragment.overlayView.setVisibility(View.VISIBLE);
        }
    }

    public final void onAnimationEnd(Animation animation) {
        if (!PatchProxy.proxy(new Object[]{animation}, this, patchRedirect, false, 18371).isSupported) {
            this.fragment.overlayView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A repeat changes nothing, so a repeating animation keeps the overlay visible until its final
     * end.
     */
    public final void onAnimationRepeat(Animation animation) {
    }
}
