/*
 * Delivers dialog button clicks and dismiss requests that arrive as Messages. It keeps only a weak
 * reference to the dialog, so a queued message does not keep the dialog alive. The implicit
 * no-argument Handler constructor binds it to the Looper of the thread that creates it.
 */
package com.bytedance.android.live.uikit.dialog;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.os.Handler;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public final class DialogMessageHandler extends Handler {
    public static ChangeQuickRedirect changeQuickRedirect;
    private WeakReference<DialogInterface> dialogRef;

    public DialogMessageHandler(DialogInterface dialog) {
        this.dialogRef = new WeakReference(dialog);
    }

    public final void handleMessage(Message msg) {
        if (!PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 15079).isSupported) {
            switch (msg.what) {
                // What values -3, -2 and -1 are DialogInterface's neutral, negative and positive
                // button ids. obj must be that button's listener, which receives the dialog (or
                // null if it has been collected) and the id.
                case -3:
                case -2:
                case -1:
                    ((OnClickListener) msg.obj).onClick(this.dialogRef.get(), msg.what);
                    return;
                // For what 1, obj itself must be the DialogInterface to dismiss; the weak
                // reference is not used here.
                case 1:
                    ((DialogInterface) msg.obj).dismiss();
                    return;
                default:
                    return;
            }
        }
    }
}
