/*
 * Shared dialog button listener that just dismisses the dialog it was clicked in; the one
 * dismissListener instance is reused since it holds no state.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    static final DialogInterface.OnClickListener dismissListener = new DismissDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, this, patchRedirect, false, 24301).isSupported) {
            return;
        }
        // A second redirect check runs against RadioWidget's patchRedirect, so either redirect can
        // stop the dismiss.
        if (!PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, null, RadioWidget.patchRedirect, true, 24336).isSupported) {
            dialogInterface.dismiss();
        }
    }

    private DismissDialogClickListener() {
    }
}
