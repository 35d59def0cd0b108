/*
 * Hides the widget's mvpView once its slide-out animation ends. It mirrors PKSlideInListener,
 * which makes the same view visible when its animation starts.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PKSlideOutListener extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect patchRedirect;
    final LinkPKMvpWidget widget;

    PKSlideOutListener(LinkPKMvpWidget widget) {
        super();
        this.widget = widget;
    }

    public final void onAnimationEnd(Animator animator) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // A patch reported as supported by PatchProxy replaces this body and leaves the visibility
        // unchanged.
        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 10638).isSupported) {
            return;
        }

        this.widget.mvpView.setVisibility(View.GONE);
    }
}
