/*
 * Handles a click on the link dialog's close control. Unless the dialog's canDismiss flag is
 * false, it starts the dialog's close animation on its content layout and attaches a LinkDialog$1
 * listener, which dismisses the dialog when the animation ends. Each of the three steps is first
 * offered to the patch proxy, and its own body is skipped when the proxy reports the call as
 * supported.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CloseClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;

    private final LinkDialog dialog;

    CloseClickListener(LinkDialog linkDialog) {
        this.dialog = linkDialog;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 11244).isSupported) {
            LinkDialog linkDialog = this.dialog;
            if (PatchProxy.proxy(new Object[]{view}, linkDialog, LinkDialog.patchRedirect, false, 11301).isSupported) {
                return;
            }
            // When dismissal is blocked, the click is ignored and no animation starts.
            if (!linkDialog.canDismiss) {
                return;
            }
            // Play the close animation; the dialog is dismissed when it ends
            if (!PatchProxy.proxy(new Object[0], linkDialog, LinkDialog.patchRedirect, false, 11281).isSupported) {
                linkDialog.contentLayout.startAnimation(linkDialog.closeAnimation);
                linkDialog.closeAnimation.setAnimationListener(new LinkDialog$1(linkDialog));
            }
        }
    }
}
