/*
 * On click, hides the fragment's hideView and the two views given at construction, then makes
 * hideView unclickable. Either extra view may be null, and a null one is skipped. Both views and
 * the clicked view are handed to the fragment-level patch check, so a patch sees everything the
 * body uses.
 */
package com.bytedance.android.livesdk.chatroom.game;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PortraitHideViewsClickListener implements View.OnClickListener {
    private final GamePortraitInteractionFragment fragment;
    private final View firstView;
    private final View secondView;

    /**
     * firstView and secondView are captured once and reused on every click.
     */
    PortraitHideViewsClickListener(GamePortraitInteractionFragment fragment, View firstView, View secondView) {
        this.fragment = fragment;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public void onClick(final View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 19221).isSupported) {
            return;
        }
        final GamePortraitInteractionFragment fragment = this.fragment;
        final View firstView = this.firstView;
        final View secondView = this.secondView;
        if (!PatchProxy.proxy(new Object[]{firstView, secondView, v}, fragment, GamePortraitInteractionFragment.patchRedirect, false, 19255).isSupported) {
            // GONE removes the views from layout as well as hiding them.
            fragment.hideView.setVisibility(View.GONE);
            if (firstView != null) {
                firstView.setVisibility(View.GONE);
            }
            if (secondView != null) {
                secondView.setVisibility(View.GONE);
            }
            // Clicks are turned off last, after hideView and both extra views are already hidden.
            fragment.hideView.setClickable(false);
        }
    }
}
