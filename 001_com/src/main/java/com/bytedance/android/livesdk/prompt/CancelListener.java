/*
 * Cancel listener that ties a prompt dialog to its PromptListener. When the dialog is cancelled,
 * by the negative button or the back key, it calls callback.onCancel(). Each dialog gets its own
 * instance holding that prompt and callback.
 */
package com.bytedance.android.livesdk.prompt;

import android.content.DialogInterface;

import com.bytedance.android.livesdk.prompt.callback.PromptListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CancelListener implements DialogInterface.OnCancelListener {
                    public static ChangeQuickRedirect changeQuickRedirect;
            /**
             * In the shown code, the prompt serves only as the target for the patch hook; the
             * callback is what receives the cancel.
             */
            private final BasePromptDialog prompt;
            private final PromptListener callback;

            CancelListener(BasePromptDialog prompt2, PromptListener callback2) {
                                prompt = prompt2;
                                callback = callback2;
            }

            @Override
            public final void onCancel(DialogInterface dialog) {
                                if (PatchProxy.proxy(new Object[]{
                                                dialog
                                }, this, changeQuickRedirect, false, 36345).isSupported) {
                                                return;
                }

                                // Unless the hook registered on the prompt handles it, the cancel
                                // is forwarded once to the listener.
                                if (!PatchProxy.proxy(new Object[]{
                                                callback, dialog
                                }, prompt, BasePromptDialog.changeQuickRedirect, false, 36352).isSupported) {
                                                callback.onCancel();
                }
            }
}
