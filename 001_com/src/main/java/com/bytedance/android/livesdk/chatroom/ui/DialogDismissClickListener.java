/*
 * Dismisses the dialog whose button was clicked, through one shared stateless instance. Apart from
 * the redirect indices it reports, its body matches DialogCloseClickListener.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DialogDismissClickListener implements OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    static final OnClickListener dismissListener = new DialogDismissClickListener();

    private DialogDismissClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (!PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, this, patchRedirect, false, 21140).isSupported) {
            // Both redirect checks must report unsupported before dismiss runs. Which button was
            // clicked does not change the outcome.
            if (!PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, null, AbsInteractionFragment.changeQuickRedirect, true, 21418).isSupported) {
                dialogInterface.dismiss();
            }
        }
    }
}
