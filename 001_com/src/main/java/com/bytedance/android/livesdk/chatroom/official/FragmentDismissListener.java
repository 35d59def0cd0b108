/*
 * When a dialog closes, notifies the fragment's cnyHelper through onDialogDismiss. Two patch
 * checks come first, one on this listener and one on the fragment instance.
 */
package com.bytedance.android.livesdk.chatroom.official;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FragmentDismissListener implements DialogInterface.OnDismissListener {
    public static ChangeQuickRedirect patchRedirect;
    private final OfficialInteractionFragment fragment;

    FragmentDismissListener(OfficialInteractionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (!PatchProxy.proxy(new Object[]{dialogInterface}, this, patchRedirect, false, 19852).isSupported) {
            OfficialInteractionFragment officialInteractionFragment = this.fragment;
            if (!PatchProxy.proxy(new Object[]{dialogInterface}, officialInteractionFragment, OfficialInteractionFragment.patchRedirect, false, 20030).isSupported) {
                // cnyHelper is read at dismiss time, not at construction. It must be set on the
                // fragment by then, or this throws NullPointerException.
                officialInteractionFragment.cnyHelper.onDialogDismiss();
            }
        }
    }
}
