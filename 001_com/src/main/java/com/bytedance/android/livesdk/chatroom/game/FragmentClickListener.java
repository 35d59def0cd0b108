/*
 * Click listener that routes every view click to GameInteractionFragment.handleClick, passing
 * along the view that was clicked.
 */
package com.bytedance.android.livesdk.chatroom.game;

import android.view.View;
import android.view.View.OnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FragmentClickListener implements OnClickListener {

    public static ChangeQuickRedirect patchRedirect;

    private final GameInteractionFragment fragment;

    FragmentClickListener(GameInteractionFragment gameInteractionFragment) {
        this.fragment = gameInteractionFragment;
    }

    @Override
    public final void onClick(View view) {
        // When a Robust patch supports this call, handleClick is not reached.
        if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 18881).isSupported) {
            this.fragment.handleClick(view);
        }
    }
}
