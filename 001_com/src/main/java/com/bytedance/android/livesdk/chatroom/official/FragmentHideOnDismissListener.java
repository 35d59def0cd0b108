/*
 * When a dialog closes, calls the fragment's setContentVisibility with 8, the value of View.GONE,
 * unless a patch handles the dismissal first.
 */
package com.bytedance.android.livesdk.chatroom.official;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FragmentHideOnDismissListener implements DialogInterface.OnDismissListener {
    public static ChangeQuickRedirect patchRedirect;
    private final OfficialInteractionFragment fragment;

    FragmentHideOnDismissListener(OfficialInteractionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (!PatchProxy.proxy(new Object[]{dialogInterface}, this, patchRedirect, false, 19843).isSupported) {
            OfficialInteractionFragment officialInteractionFragment = this.fragment;
            if (!PatchProxy.proxy(new Object[]{dialogInterface}, officialInteractionFragment, OfficialInteractionFragment.patchRedirect, false, 20125).isSupported) {
                // The dismissed dialog is used only as a patch-check argument. The only effect
                // here is the visibility call on the fragment.
                officialInteractionFragment.setContentVisibility(8);
            }
        }
    }
}
