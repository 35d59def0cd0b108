/*
 * A dialog button listener that only dismisses the dialog it is attached to. Because it keeps no
 * state, one static instance is shared.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DialogCloseClickListener implements OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    static final OnClickListener dismissClickListener = new DialogCloseClickListener();

    private DialogCloseClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (!PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, this, patchRedirect, false, 21144).isSupported) {
            // The dialog is dismissed only when neither this class's redirect nor the static one
            // on AbsInteractionFragment handles the click. The button index goes to both checks
            // and is not otherwise used.
            if (!PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, null, AbsInteractionFragment.changeQuickRedirect, true, 21371).isSupported) {
                dialogInterface.dismiss();
            }
        }
    }
}
