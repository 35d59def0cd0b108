/*
 * Supplies the barrage container to the barrage layout controller by looking it up in the widget's
 * content view. Either patch hook may supply the layout instead, and its result is then cast and
 * returned directly.
 */
package com.bytedance.android.livesdk.chatroom.widget;

import android.widget.FrameLayout;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.barrage.BarrageLayoutController;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class BarrageContainerProvider implements BarrageLayoutController.LayoutProvider {
  public static ChangeQuickRedirect changeQuickRedirect;

  private final LiveRoomUserInfoWidget widget;

  BarrageContainerProvider(LiveRoomUserInfoWidget widget) {
    this.widget = widget;
  }

  @Override
  public final FrameLayout createLayout() {
    PatchProxyResult result = PatchProxy.proxy(new Object [] {  }, this, changeQuickRedirect, false, 26368);
    if (result.isSupported) {
      return (FrameLayout) result.result;
    }
    PatchProxyResult widgetResult = PatchProxy.proxy(new Object [] {  }, widget, LiveRoomUserInfoWidget.changeQuickRedirect, false, 26410);
    if (widgetResult.isSupported) {
      return (FrameLayout) widgetResult.result;
    }
    // The widget's contentView must already be inflated when the controller asks; findViewById
    // returns null if no view has this id.
    return (FrameLayout) widget.contentView.findViewById(R.id.ttlive_barrage);
  }
}
