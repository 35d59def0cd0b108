/*
 * Acts as the error callback for the send request. Whatever the Throwable is, it dismisses the
 * email dialog, so a failed send closes the prompt just as a successful one does. The error itself
 * is neither shown nor logged here.
 */
package com.bytedance.android.livesdk.chatroom.debug;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class DismissOnErrorConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final DialogInterface dialog;

    DismissOnErrorConsumer(DialogInterface dialogInterface) {
        this.dialog = dialogInterface;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 18443).isSupported) {
            DialogInterface dialogInterface = this.dialog;
            Throwable th = (Throwable) obj;
            if (!PatchProxy.proxy(new Object[]{dialogInterface, th}, null, DebugTestInfoWidget.patchRedirect, true, 18448).isSupported) {
                dialogInterface.dismiss();
            }
        }
    }
}
