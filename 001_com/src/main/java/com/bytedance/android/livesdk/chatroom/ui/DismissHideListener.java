/*
 * Hides the owning fragment's banner whenever a dialog that uses this listener is dismissed.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DismissHideListener implements OnDismissListener {
    public static ChangeQuickRedirect patchRedirect;
    private final AbsInteractionFragment fragment;

    DismissHideListener(AbsInteractionFragment absInteractionFragment) {
        this.fragment = absInteractionFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (!PatchProxy.proxy(new Object[]{dialogInterface}, this, patchRedirect, false, 21145).isSupported) {
            AbsInteractionFragment absInteractionFragment = this.fragment;
            if (!PatchProxy.proxy(new Object[]{dialogInterface}, absInteractionFragment, AbsInteractionFragment.changeQuickRedirect, false, 21264).isSupported) {
                // 8 is View.GONE, so the banner is removed from layout, not just made invisible.
                // The dismissed dialog itself is passed only to the redirect check.
                absInteractionFragment.setBannerVisibility(8);
            }
        }
    }
}
