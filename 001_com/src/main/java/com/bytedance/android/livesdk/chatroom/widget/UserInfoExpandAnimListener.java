/*
 * Applies the same per-frame size, margin and fade interpolation as the collapse listener while
 * the user-info area expands. It also hides a target view and clears one background on each frame.
 * Only the first background that qualifies is cleared: the root layout's, else the background
 * controller's for non-anchors, else the inner layout's.
 */
package com.bytedance.android.livesdk.chatroom.widget;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UserInfoExpandAnimListener implements ValueAnimator.AnimatorUpdateListener {
  public static ChangeQuickRedirect changeQuickRedirect;

  private final LiveRoomUserInfoWidget widget;
  private final ViewGroup.LayoutParams layoutParams;
  private final int startWidth;
  private final ViewGroup.MarginLayoutParams marginParams;
  /**
   * Hidden outright on each frame, regardless of the animation fraction.
   */
  private final View targetView;

  UserInfoExpandAnimListener(LiveRoomUserInfoWidget widget,
      ViewGroup.LayoutParams layoutParams,
      int startWidth,
      ViewGroup.MarginLayoutParams marginParams,
      View targetView) {
    this.widget = widget;
    this.layoutParams = layoutParams;
    this.startWidth = startWidth;
    this.marginParams = marginParams;
    this.targetView = targetView;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator it) {
    if (PatchProxy.proxy(new Object [] { it }, this, changeQuickRedirect, false, 26356).isSupported) {
      return;
    }
    if (PatchProxy.proxy(new Object [] { layoutParams, startWidth, marginParams, targetView, it },
        widget, LiveRoomUserInfoWidget.changeQuickRedirect, false, 26401).isSupported) {
      return;
    }
    // The animator must emit Float values, or this cast throws.
    float fraction = (Float) it.getAnimatedValue();
    if (widget.userInfoContainer != null) {
      // Interpolate the container size between the base size and the target size
      layoutParams.width = (int) ((startWidth - LiveRoomUserInfoWidget.sBaseWidth) * fraction
          + LiveRoomUserInfoWidget.sBaseWidth);
      // For example, with sBaseHeight 40, sExpandedHeight 120 and fraction 0.25, height = 80 *
      // 0.25 + 40 = 60.
      layoutParams.height = (int) ((LiveRoomUserInfoWidget.sExpandedHeight - LiveRoomUserInfoWidget.sBaseHeight) * fraction
          + LiveRoomUserInfoWidget.sBaseHeight);
      widget.userInfoContainer.setLayoutParams(layoutParams);
      float remaining = 1.0F - fraction;
      marginParams.rightMargin = (int) (LiveRoomUserInfoWidget.sRightMargin * remaining);
      widget.userInfoContainer.setLayoutParams(marginParams);
      // Alpha is set to 0 rather than faded, so the target view vanishes on the first update.
      targetView.setAlpha(0.0F);
      widget.fadingView.setAlpha(remaining);
      // Each branch returns, so clearing the root background stops the checks that follow.
      if (widget.rootLayout != null && widget.rootLayout.getBackground() != null) {
        widget.rootLayout.getBackground().setAlpha(0);
        return;
      }
      // Anchors skip the controller and fall through to the inner layout's background.
      if (widget.backgroundController != null && !widget.isAnchor) {
        widget.backgroundController.setBackgroundAlpha(0);
        return;
      }
      // A root layout is still required here even though only the inner layout's background
      // changes.
      if (widget.rootLayout != null && widget.innerLayout != null && widget.innerLayout.getBackground() != null) {
        widget.innerLayout.getBackground().setAlpha(0);
      }
    }
  }
}
