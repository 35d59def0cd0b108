/*
 * Resizes the widget's user-info container on each animation frame. Width and height are
 * interpolated between the widget's static base size and a target size, while the right margin and
 * a fading view's alpha shrink as the fraction grows. The layout params are captured once and
 * changed in place on every frame.
 */
package com.bytedance.android.livesdk.chatroom.widget;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UserInfoCollapseAnimListener implements ValueAnimator.AnimatorUpdateListener {
  public static ChangeQuickRedirect changeQuickRedirect;

  private final LiveRoomUserInfoWidget widget;
  private final ViewGroup.LayoutParams layoutParams;
  private final int startWidth;
  /**
   * Applied in a second setLayoutParams call after the size, so the margin change also reaches the
   * container.
   */
  private final ViewGroup.MarginLayoutParams marginParams;

  UserInfoCollapseAnimListener(LiveRoomUserInfoWidget widget,
      ViewGroup.LayoutParams layoutParams,
      int startWidth,
      ViewGroup.MarginLayoutParams marginParams) {
    this.widget = widget;
    this.layoutParams = layoutParams;
    this.startWidth = startWidth;
    this.marginParams = marginParams;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator it) {
    if (PatchProxy.proxy(new Object [] { it }, this, changeQuickRedirect, false, 26357).isSupported) {
      return;
    }
    if (PatchProxy.proxy(new Object [] { layoutParams, startWidth, marginParams, it },
        widget, LiveRoomUserInfoWidget.changeQuickRedirect, false, 26458).isSupported) {
      return;
    }
    // The animator must emit Float values, or this cast throws.
    float fraction = (Float) it.getAnimatedValue();
    // Frames that arrive once the container is gone are skipped.
    if (widget.userInfoContainer != null) {
      // Interpolate the container size between the base size and the target size
      layoutParams.width = (int) ((startWidth - LiveRoomUserInfoWidget.sBaseWidth) * fraction
          + LiveRoomUserInfoWidget.sBaseWidth);
      // For example, with base width 100, start width 300 and fraction 0.5, width = (300 - 100) *
      // 0.5 + 100 = 200. Height moves the same way from sBaseHeight toward sExpandedHeight, and
      // the int casts truncate.
      layoutParams.height = (int) ((LiveRoomUserInfoWidget.sExpandedHeight - LiveRoomUserInfoWidget.sBaseHeight) * fraction
          + LiveRoomUserInfoWidget.sBaseHeight);
      widget.userInfoContainer.setLayoutParams(layoutParams);
      // At fraction 1 the right margin becomes 0 and the fading view is fully transparent; at
      // fraction 0 both keep their full values.
      float remaining = 1.0F - fraction;
      marginParams.rightMargin = (int) (LiveRoomUserInfoWidget.sRightMargin * remaining);
      widget.userInfoContainer.setLayoutParams(marginParams);
      widget.fadingView.setAlpha(remaining);
    }
  }
}
