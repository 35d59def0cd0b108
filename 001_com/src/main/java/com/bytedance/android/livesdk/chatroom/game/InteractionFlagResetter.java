/*
 * When the treasure display reports that it was destroyed, clears the fragment's treasureShowing
 * flag so the fragment no longer treats a treasure as shown. An installed patch can take over the
 * callback through the PatchProxy check first.
 */
package com.bytedance.android.livesdk.chatroom.game;

import com.bytedance.android.livesdk.cnyc.TreasureCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class InteractionFlagResetter implements TreasureCallback {
    private final GameInteractionFragment fragment;

    InteractionFlagResetter(GameInteractionFragment fragment) {
        this.fragment = fragment;
    }

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public void onTreasureDestroyed() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18830).isSupported) {
            return;
        }
        fragment.treasureShowing = false;
    }
}
