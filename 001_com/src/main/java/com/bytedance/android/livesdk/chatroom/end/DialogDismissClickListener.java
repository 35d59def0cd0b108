/*
 * Serves as a dialog button listener, shared through INSTANCE. A click on any button dismisses the
 * dialog it came from, and the button index goes only to PatchProxy.
 */
package com.bytedance.android.livesdk.chatroom.end;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DialogDismissClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect redirect;
    static final DialogInterface.OnClickListener INSTANCE = new DialogDismissClickListener();

    private DialogDismissClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, this, redirect, false, 18643).isSupported) {
            return;
        }
        // This check targets a static slot on LiveBroadcastEndFragment, so one patch there changes
        // the behavior of every dialog using this listener.
        if (!PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, null, LiveBroadcastEndFragment.redirect, true, 18673).isSupported) {
            dialogInterface.dismiss();
        }
    }
}
