/*
 * Click handler that closes the portrait fragment's interaction through closeInteraction().
 * PortraitTickConsumer reaches the same method from an Rx stream.
 */
package com.bytedance.android.livesdk.chatroom.game;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PortraitCloseClickListener implements View.OnClickListener {
    private final GamePortraitInteractionFragment fragment;

    PortraitCloseClickListener(GamePortraitInteractionFragment fragment) {
        this.fragment = fragment;
    }

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public void onClick(final View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 19218).isSupported) {
            return;
        }
        final GamePortraitInteractionFragment fragment = this.fragment;
        // This check is for the fragment-level click method inlined here, so a patch can override
        // it apart from the listener's own check above.
        if (!PatchProxy.proxy(new Object[]{v}, fragment, GamePortraitInteractionFragment.patchRedirect, false, 19242).isSupported) {
            fragment.closeInteraction();
        }
    }
}
