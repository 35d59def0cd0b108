/*
 * Hides a view once an animation on it has finished. The widget passes itself and the target view
 * into this listener, and only the end callback acts, setting the view to GONE. The start and
 * repeat callbacks do nothing.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LinkPKStealTowerWidget$1 implements AnimationListener {
    public static ChangeQuickRedirect patchRedirect;
    final View view;
    final LinkPKStealTowerWidget widget;

    LinkPKStealTowerWidget$1(LinkPKStealTowerWidget widget, View view) {
        super();
        this.widget = widget;
        this.view = view;
    }

    public final void onAnimationStart(Animation animation) {
    }

    public final void onAnimationEnd(Animation animation) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When PatchProxy reports the call as supported through patchRedirect, the patch handles
        // it and the view keeps its current visibility.
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 10669).isSupported) {
            return;
        }
        this.view.setVisibility(View.GONE);
    }

    public final void onAnimationRepeat(Animation animation) {
    }
}
