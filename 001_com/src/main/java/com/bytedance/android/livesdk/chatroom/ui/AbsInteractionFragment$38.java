/*
 * Dismiss listener that runs the supplied action each time the dialog it is attached to reports a
 * dismissal, unless the PatchProxy redirect handles the call.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AbsInteractionFragment$38 implements DialogInterface.OnDismissListener {
    public static ChangeQuickRedirect quickRedirect;
    final Runnable action;
    final AbsInteractionFragment fragment;
    
    AbsInteractionFragment$38(final AbsInteractionFragment fragment, final Runnable action) {
        this.fragment = fragment;
        this.action = action;
    }
    
    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        if (!PatchProxy.proxy(new Object[] { dialogInterface }, this, AbsInteractionFragment$38.quickRedirect, false, 21218).isSupported) {
            // The action runs once per reported dismissal. If it must run only once overall, it
            // needs its own guard.
            this.action.run();
        }
    }
}
