/*
 * Finishes an expand animation by hiding the expanding view. On cancel it also resets the
 * user-info layout and the fading view to alpha 1, so neither stays partly faded.
 */
package com.bytedance.android.livesdk.chatroom.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HideOnAnimationEndListener extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    final LiveRoomUserInfoWidget widget;

    HideOnAnimationEndListener(LiveRoomUserInfoWidget liveRoomUserInfoWidget) {
        this.widget = liveRoomUserInfoWidget;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 26373).isSupported) {
            return;
        }
        UIUtils.setViewVisibility(this.widget.expandingView, View.GONE);
        // userInfoLayout is dereferenced without a null check, so it must be set before this
        // animation can be cancelled.
        this.widget.userInfoLayout.setAlpha(1.0f);
        this.widget.fadingView.setAlpha(1.0f);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 26374).isSupported) {
            return;
        }
        // On a normal end the alphas stay at whatever values the animation set.
        UIUtils.setViewVisibility(this.widget.expandingView, View.GONE);
    }
}
