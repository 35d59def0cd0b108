/*
 * Template for a permission prompt. Subclasses supply the title and message text, and handle()
 * builds a two-button AlertDialog2 from them, wires listeners that forward the user's choice to
 * the PromptListener, and shows it. Confirm goes to ConfirmClickListener. The negative button and
 * the back key both cancel the dialog, and CancelListener turns that into callback.onCancel().
 * Each method first lets a PatchProxy hook supply the result.
 */
package com.bytedance.android.livesdk.prompt;

import android.app.Activity;

import com.bytedance.android.live.uikit.dialog.AlertDialog2;
import com.bytedance.android.livesdk.prompt.callback.PromptHandler;
import com.bytedance.android.livesdk.prompt.callback.PromptListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class BasePromptDialog implements PromptHandler {
            public static ChangeQuickRedirect changeQuickRedirect;

            public abstract String getMessage(Activity activity, String... permission);

            public abstract String getTitle(Activity activity, String... permission);

            /**
             * The default positive-button text comes from a string resource, and subclasses may
             * override it, as PermissionPromptDialog does.
             */
            public String getConfirmText(Activity activity) {
                                PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 36351);
                                if (result.isSupported) {
                                                return (String) result.result;
                }

                                return activity.getString(2131571994);
            }

            @Override
            public final void handle(Activity activity, PromptListener callback, final String[] permissions, final String[] rejectedPermissions) {
                if (PatchProxy.proxy(new Object[]{activity, callback, permissions, rejectedPermissions}, this, changeQuickRedirect, false, 36348).isSupported) {
                                                return;
                }

                                // The confirm listener keeps this prompt and the callback, so a
                                // click can reach callback.onConfirm().
                                AlertDialog2.Builder builder = new AlertDialog2.Builder(activity).setTitle(getTitle(activity,
                                permissions)).setMessage(getMessage(activity, permissions)).setPositiveButton(getConfirmText(activity),
                                                new ConfirmClickListener(this, callback));

                                // The cancel text has its own hook number, so a patch can replace
                                // just that label without taking over all of handle().
                                PatchProxyResult cancelTextResult = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 36347);
                                String cancelText;
                                if (cancelTextResult.isSupported) {
                                                cancelText = (String) cancelTextResult.result;
                } else {
                                                cancelText = activity.getString(2131570079);
                }

                                // The cancel button and the back key only cancel the dialog, and
                                // the single cancel listener then reports onCancel, so both paths
                                // end the same way.
                                builder.params.negativeButtonText = cancelText;
                                builder.params.negativeButtonListener = CancelClickListener.instance;
                                builder.params.keyListener = BackKeyListener.instance;
                                // Cancelable is false, so cancellation comes through the negative
                                // button or BackKeyListener rather than the dialog's default
                                // handling.
                                builder.params.cancelable = false;
                                builder.params.cancelListener = new CancelListener(this, callback);
                                builder.show();
            }
}
