/*
 * Relays the end of a CountDownView countdown to the owning OfficialInteractionFragment by calling
 * its handleCountDownEnd, unless a Robust patch redirect claims the call first.
 */
package com.bytedance.android.livesdk.chatroom.official;

import com.bytedance.android.livesdk.chatroom.widget.CountDownView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CountDownEndListener implements CountDownView.OnCountDownEndListener {
    public static ChangeQuickRedirect changeRedirect;
    private final OfficialInteractionFragment fragment;

    CountDownEndListener(OfficialInteractionFragment officialInteractionFragment) {
        this.fragment = officialInteractionFragment;
    }

    @Override
    public final void onCountDownEnd() {
        // When a patch claims this call, the fragment callback is skipped entirely.
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 19857).isSupported) {
            return;
        }
        this.fragment.handleCountDownEnd();
    }
}
