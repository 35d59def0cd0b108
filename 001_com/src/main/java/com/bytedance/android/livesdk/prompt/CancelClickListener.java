/*
 * Stateless click listener for the prompt's negative button. Unless a patch hook handles the
 * click, it cancels the dialog and leaves the outcome to the dialog's cancel listener.
 */
package com.bytedance.android.livesdk.prompt;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CancelClickListener implements DialogInterface.OnClickListener {
                    public static ChangeQuickRedirect changeQuickRedirect;

            /**
             * One shared instance serves all dialogs, since the listener has no fields.
             */
            static final DialogInterface.OnClickListener instance = new CancelClickListener();

            private CancelClickListener() {
            }

            @Override
            public final void onClick(DialogInterface dialog, int which) {
                                if (PatchProxy.proxy(new Object[] {
                                                dialog, which
                                }, this, changeQuickRedirect, false, 36343).isSupported) {
                                                return;
                }

                                // A static hook under BasePromptDialog's redirect can take over;
                                // only when it does not is the dialog cancelled, which leads
                                // CancelListener to call onCancel.
                                if (!PatchProxy.proxy(new Object[] {
                                                dialog, which
                                }, null, BasePromptDialog.changeQuickRedirect, true, 36350).isSupported) {
                                                dialog.cancel();
                }
            }
}
