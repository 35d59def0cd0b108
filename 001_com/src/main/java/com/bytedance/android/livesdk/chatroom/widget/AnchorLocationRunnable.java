/*
 * Reports the anchor avatar's on-screen position and measured size to the widget's anchor-location
 * listener when run. It reads the avatar view and the orientation flag from the shared widget. It
 * should run after the avatar has been laid out, since before layout Android reports a zero
 * location and zero measured size.
 */
package com.bytedance.android.livesdk.chatroom.widget;

import android.graphics.PointF;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AnchorLocationRunnable implements Runnable {
  public static ChangeQuickRedirect changeQuickRedirect;

  private final LiveRoomUserInfoWidget widget;

  AnchorLocationRunnable(LiveRoomUserInfoWidget widget) {
    this.widget = widget;
  }

  @Override
  public final void run() {
    // If a Robust patch handles this call, the body is skipped.
    if (PatchProxy.proxy(new Object [] {  }, this, changeQuickRedirect, false, 26369).isSupported) {
      return;
    }
    // The widget's own patch hook must also decline before the body runs; location receives x at
    // index 0 and y at index 1.
    if (!PatchProxy.proxy(new Object [] {  }, widget, LiveRoomUserInfoWidget.changeQuickRedirect, false, 26461).isSupported) {
      int[] location = new int[2];
      widget.avatarView.getLocationOnScreen(location);
      // Shift left by 60dp unless the flag is set
      float offset = 0.0F;
      if (!widget.isPortrait) {
        offset = ResourceUtils.dp2Px(60.0F);
      }
      if (widget.anchorLocationListener != null) {
        // Only x is shifted. For example, if 60dp converts to 180px, an avatar at (500, 40) in
        // landscape is reported at (320, 40), while in portrait it stays at (500, 40).
        widget.anchorLocationListener.onAnchorLocated(new PointF(location[0] - offset, location[1]),
            widget.avatarView.getMeasuredWidth(), widget.avatarView.getMeasuredHeight());
      }
    }
  }
}
