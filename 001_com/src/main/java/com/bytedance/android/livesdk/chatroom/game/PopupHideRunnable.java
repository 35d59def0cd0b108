/*
 * Runnable that closes the fragment's hintPopup by calling dismiss(true) and then clears the
 * field. Both steps run only if no patch supports the call.
 */
package com.bytedance.android.livesdk.chatroom.game;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PopupHideRunnable implements Runnable {

    public static ChangeQuickRedirect patchRedirect;

    private final GameInteractionFragment fragment;

    PopupHideRunnable(GameInteractionFragment gameInteractionFragment) {
        this.fragment = gameInteractionFragment;
    }

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18889).isSupported) {
            GameInteractionFragment fragment = this.fragment;
            // Only hide while the popup is shown and the activity is still alive
            if (!PatchProxy.proxy(new Object[0], fragment, GameInteractionFragment.patchRedirect, false, 19076).isSupported
                    && fragment.hintPopup != null && fragment.hintPopup.isShowing()
                    && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                fragment.hintPopup.dismiss(true);
                // Nulling the field means a second run finds no popup and does nothing, and the
                // fragment no longer references the dismissed popup.
                fragment.hintPopup = null;
            }
        }
    }
}
