/*
 * Key listener shared by every prompt dialog that BasePromptDialog builds. It swallows both the
 * press and the release of the back key, and cancels the dialog on release, so the dialog's cancel
 * listener reports the outcome. Two patch hooks can decide the result before the default handling
 * runs.
 */
package com.bytedance.android.livesdk.prompt;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
                    public static ChangeQuickRedirect changeQuickRedirect;

            /**
             * A single shared instance is enough because the class holds no state.
             */
            static final DialogInterface.OnKeyListener instance = new BackKeyListener();

            private BackKeyListener() {
            }

            @Override
            public final boolean onKey(DialogInterface dialog, int keyCode,
                                                               KeyEvent event) {
                                // If a patch is installed for this method, its Boolean result
                                // replaces the default key handling.
                                PatchProxyResult result = PatchProxy.proxy(new Object[] {
                                                                dialog, keyCode, event
                                }, this, changeQuickRedirect, false, 36344);
                                if (result.isSupported) {
                                                return (Boolean) result.result;
                }

                                // A second, static hook under BasePromptDialog's redirect field
                                // gets the same chance to decide the result.
                                PatchProxyResult keyResult = PatchProxy.proxy(new Object[] {
                                                                dialog, keyCode, event
                                }, null, BasePromptDialog.changeQuickRedirect, true, 36349);
                                if (keyResult.isSupported) {
                                                return (Boolean) keyResult.result;
                }

                                // The back key (4) is consumed and cancels the dialog when released (action 1)
                                if (keyCode == KeyEvent.KEYCODE_BACK) {
                                                if (event.getAction() == KeyEvent.ACTION_UP) {
                                                                dialog.cancel();
                                                }
                                                // Returning true on ACTION_DOWN as well keeps the
                                                // press from reaching any other handler, so one
                                                // press cancels once, on release.
                                                return true;
                }
                                return false;
            }
}
