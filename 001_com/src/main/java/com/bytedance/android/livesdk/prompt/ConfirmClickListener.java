/*
 * Positive-button listener for a prompt dialog. It forwards the click to the PromptListener's
 * onConfirm(), after two patch hooks get the chance to intercept it. BasePromptDialog.handle makes
 * one instance per dialog, with that dialog's prompt and callback.
 */
package com.bytedance.android.livesdk.prompt;

import android.content.DialogInterface;

import com.bytedance.android.livesdk.prompt.callback.PromptListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
                    public static ChangeQuickRedirect changeQuickRedirect;
            /**
             * The prompt's redirect field receives the second hook; the click reads nothing else
             * from it.
             */
            private final BasePromptDialog prompt;
            private final PromptListener callback;

            ConfirmClickListener(BasePromptDialog dialog, PromptListener listener) {
                                prompt = dialog;
                                callback = listener;
            }

            @Override
            public final void onClick(DialogInterface dialog, int which) {
                                if (PatchProxy.proxy(new Object[] {
                                                dialog, which
                                }, this, changeQuickRedirect, false, 36342).isSupported) {
                                                return;
                }

                                // This hook receives the callback, the dialog and the button
                                // index. If it reports unsupported, onConfirm is called and which
                                // is ignored.
                                if (!PatchProxy.proxy(new Object[] {
                                                callback, dialog, which
                                }, prompt, BasePromptDialog.changeQuickRedirect, false, 36346).isSupported) {
                                                callback.onConfirm();
                }
            }
}
