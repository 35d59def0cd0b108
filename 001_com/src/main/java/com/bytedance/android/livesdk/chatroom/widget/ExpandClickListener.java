/*
 * Expands the widget's user-info area when clicked, first recording on the widget that the
 * expansion came from a click.
 */
package com.bytedance.android.livesdk.chatroom.widget;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ExpandClickListener implements View.OnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;

  private final LiveRoomUserInfoWidget widget;

  ExpandClickListener(LiveRoomUserInfoWidget widget) {
    this.widget = widget;
  }

  @Override
  public final void onClick(View it) {
    if (PatchProxy.proxy(new Object [] { it }, this, changeQuickRedirect, false, 26366).isSupported) {
      return;
    }
    if (!PatchProxy.proxy(new Object [] { it }, widget, LiveRoomUserInfoWidget.changeQuickRedirect, false, 26414).isSupported) {
      // Set before expand() so the widget's state already records the click while expand() runs.
      widget.expandClicked = true;
      widget.expand();
    }
  }
}
