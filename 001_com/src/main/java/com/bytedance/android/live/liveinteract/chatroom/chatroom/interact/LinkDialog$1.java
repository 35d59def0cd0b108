/*
 * An animation listener that dismisses its LinkDialog when the close animation ends; start and
 * repeat events are ignored. CloseClickListener attaches it, so the dialog stays on screen until
 * the animation has run.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact;

import android.view.animation.Animation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LinkDialog$1 implements Animation.AnimationListener {
    public static ChangeQuickRedirect patchRedirect;

    final LinkDialog dialog;

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }

    LinkDialog$1(LinkDialog linkDialog) {
        this.dialog = linkDialog;
    }

    public final void onAnimationEnd(Animation animation) {
        if (!PatchProxy.proxy(new Object[]{animation}, this, patchRedirect, false, 11253).isSupported) {
            this.dialog.dismiss();
        }
    }
}
