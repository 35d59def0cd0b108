/*
 * On a click, hides the fragment's overlayView and two views captured at construction. Each is set
 * to GONE, so it also frees its layout space, and then the overlay is made unclickable. The
 * clicked view itself is passed only to the patch check.
 */
package com.bytedance.android.livesdk.chatroom.broadcast;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ViewHidingClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final View firstView;
    private final AnchorPortraitInteractionFragment fragment;
    private final View secondView;

    /**
     * Either captured view may be null; null views are skipped in onClick. The overlay is read
     * from the fragment at click time.
     */
    ViewHidingClickListener(AnchorPortraitInteractionFragment fragment, View firstView, View secondView) {
        this.fragment = fragment;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 18365).isSupported) {
            AnchorPortraitInteractionFragment anchorPortraitInteractionFragment = this.fragment;
            View first = this.firstView;
            View second = this.secondView;
            if (!PatchProxy.proxy(new Object[]{first, second, view}, anchorPortraitInteractionFragment, AnchorPortraitInteractionFragment.patchRedirect, false, 18410).isSupported) {
                anchorPortraitInteractionFragment.overlayView.setVisibility(View.GONE);
                if (first != null) {
                    first.setVisibility(View.GONE);
                }
                if (second != null) {
                    second.setVisibility(View.GONE);
                }
                // The overlay stays non-clickable after this, even if it is later made visible
                // again, until setClickable(true) or a new click listener is applied to it.
                anchorPortraitInteractionFragment.overlayView.setClickable(false);
            }
        }
    }
}
