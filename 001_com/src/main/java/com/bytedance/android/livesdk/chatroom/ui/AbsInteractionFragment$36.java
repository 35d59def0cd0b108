/*
 * Click handler for a RandomImageDialog button. It dismisses the dialog and then runs the supplied
 * action on the same thread.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AbsInteractionFragment$36 implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    final RandomImageDialog dialog;
    final Runnable action;
    final AbsInteractionFragment fragment;
    
    AbsInteractionFragment$36(final AbsInteractionFragment fragment, final RandomImageDialog dialog, final Runnable action) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.action = action;
    }
    
    @Override
    public final void onClick(final View view) {
        if (!PatchProxy.proxy(new Object[] { view }, this, AbsInteractionFragment$36.quickRedirect, false, 21216).isSupported) {
            // The dismiss call comes first, so the action runs after the dialog has been asked to
            // close.
            this.dialog.dismiss();
            this.action.run();
        }
    }
}
