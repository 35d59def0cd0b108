/*
 * Clears the fragment's cnyLoadingShowing flag once the treasure callback reports it was
 * destroyed, so CnyRedPacketConsumer may open a loading dialog again.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.bytedance.android.livesdk.cnyc.TreasureCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CnyLoadingDismissListener implements TreasureCallback {
    public static ChangeQuickRedirect quickRedirect;
    private final AbsInteractionFragment fragment;

    CnyLoadingDismissListener(AbsInteractionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTreasureDestroyed() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 21091).isSupported) {
            return;
        }
        // Without this reset the flag stays true and every later bowl or tree event is ignored.
        this.fragment.cnyLoadingShowing = false;
    }
}
