/*
 * Collapses the anchor-level progress view to zero width, the value its animator grows from,
 * packaged as a Runnable for posting.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ProfileRightWidthResetRunnable implements java.lang.Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LiveProfileDetailFragment fragment;

    ProfileRightWidthResetRunnable(LiveProfileDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public final void run() {
        ChangeQuickRedirect changeQuickRedirect = ProfileRightWidthResetRunnable.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22058).isSupported) {
            return;
        }
        LiveProfileDetailFragment fragment = this.fragment;
        ChangeQuickRedirect fragmentRedirect = LiveProfileDetailFragment.changeQuickRedirect;
        // A patch on the fragment's method claims the call and the width is left unchanged.
        if (!PatchProxy.proxy(new Object[0], fragment, fragmentRedirect, false, 22096).isSupported) {
            ViewGroup.LayoutParams layoutParams = fragment.anchorLevelProgressView.getLayoutParams();
            // Matching the animator's first value of 0 means a later animation starts with no
            // visible jump.
            layoutParams.width = 0;
            // The params were edited in place, so setting them again is what triggers the
            // relayout.
            fragment.anchorLevelProgressView.setLayoutParams(layoutParams);
        }
    }
}
