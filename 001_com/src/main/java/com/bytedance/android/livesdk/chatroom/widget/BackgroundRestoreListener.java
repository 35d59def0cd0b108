/*
 * Restores the user-info area after a collapse animation ends or is cancelled. It hides the
 * collapsing view and sets one background back to full opacity, 255. That background is the first
 * that exists of three: the info layout's own drawable, the helper's background (audience only)
 * and the container's drawable. On cancel it also resets the fading view to alpha 1, because the
 * animation may have stopped part way.
 */
package com.bytedance.android.livesdk.chatroom.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BackgroundRestoreListener extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    final LiveRoomUserInfoWidget widget;

    BackgroundRestoreListener(LiveRoomUserInfoWidget liveRoomUserInfoWidget) {
        this.widget = liveRoomUserInfoWidget;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // When Robust's PatchProxy reports this call as supported, the patched body has run
        // instead and this one is skipped.
        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 26381).isSupported) {
            return;
        }
        UIUtils.setViewVisibility(this.widget.collapsingView, View.GONE);
        this.widget.fadingView.setAlpha(1.0f);
        // Only one background is restored. Once the layout's own drawable is reset, the early
        // return keeps the helper and the container from also being set.
        if (this.widget.userInfoLayout != null && this.widget.userInfoLayout.getBackground() != null) {
            this.widget.userInfoLayout.getBackground().setAlpha(255);
            return;
        }
        // The helper is used only when the viewer is not the anchor; the anchor falls through to
        // the container's drawable.
        if (this.widget.backgroundHelper != null && !this.widget.isAnchor) {
            this.widget.backgroundHelper.setBackgroundAlpha(255);
        } else if (this.widget.userInfoLayout != null && this.widget.userInfoContainer != null && this.widget.userInfoContainer.getBackground() != null) {
            this.widget.userInfoContainer.getBackground().setAlpha(255);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 26382).isSupported) {
            return;
        }
        UIUtils.setViewVisibility(this.widget.collapsingView, View.GONE);
        // Same priority order as onAnimationCancel, but the fading view keeps whatever alpha the
        // animation left it at.
        if (this.widget.userInfoLayout != null && this.widget.userInfoLayout.getBackground() != null) {
            this.widget.userInfoLayout.getBackground().setAlpha(255);
        } else if (this.widget.backgroundHelper != null && !this.widget.isAnchor) {
            this.widget.backgroundHelper.setBackgroundAlpha(255);
        } else if (this.widget.userInfoLayout != null && this.widget.userInfoContainer != null && this.widget.userInfoContainer.getBackground() != null) {
            this.widget.userInfoContainer.getBackground().setAlpha(255);
        }
    }
}
