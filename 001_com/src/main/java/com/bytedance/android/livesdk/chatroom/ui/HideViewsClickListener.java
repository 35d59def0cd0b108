/*
 * Handles a click that hides a fragment's overlay. It hides the fragment's mainView and the two
 * views given at construction, then makes mainView unclickable so it stops consuming taps while
 * gone.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HideViewsClickListener implements OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final PortraitInteractionFragment fragment;
    private final View secondView;
    private final View subView;

    HideViewsClickListener(PortraitInteractionFragment portraitInteractionFragment, View subView, View secondView) {
        this.fragment = portraitInteractionFragment;
        this.subView = subView;
        this.secondView = secondView;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 22528).isSupported) {
            PortraitInteractionFragment portraitInteractionFragment = this.fragment;
            View subView = this.subView;
            View secondView = this.secondView;
            if (!PatchProxy.proxy(new Object[]{subView, secondView, view}, portraitInteractionFragment, PortraitInteractionFragment.patchRedirect, false, 22556).isSupported) {
                portraitInteractionFragment.mainView.setVisibility(View.GONE);
                // Either extra view may be null and is then skipped, while mainView must already
                // be set on the fragment.
                if (subView != null) {
                    subView.setVisibility(View.GONE);
                }
                if (secondView != null) {
                    secondView.setVisibility(View.GONE);
                }
                // Clickability is cleared after hiding, so showing mainView again later needs
                // setClickable(true) as well as setVisibility.
                portraitInteractionFragment.mainView.setClickable(false);
            }
        }
    }
}
