/*
 * Resets the owning fragment's treasureActive flag to false when a treasure is reported destroyed,
 * unless a patch redirect handles the call.
 */
package com.bytedance.android.livesdk.chatroom.official;

import com.bytedance.android.livesdk.cnyc.TreasureDestroyedListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FlagResetListener implements TreasureDestroyedListener {
    public static ChangeQuickRedirect changeRedirect;
    private final OfficialInteractionFragment fragment;

    FlagResetListener(OfficialInteractionFragment officialInteractionFragment) {
        this.fragment = officialInteractionFragment;
    }

    @Override
    public final void onTreasureDestroyed() {
        if (!PatchProxy.proxy(new Object[0], this, changeRedirect, false, 19833).isSupported) {
            // Writes the package-visible field directly, so no fragment method runs on this path.
            this.fragment.treasureActive = false;
        }
    }
}
