/*
 * Asks the widget to refresh its fans info, with no message, each time a Long value arrives; the
 * value itself is ignored.
 */
package com.bytedance.android.livesdk.chatroom.widget;

import com.bytedance.android.livesdk.message.model.FansInfoMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class UserInfoRefreshConsumer implements Consumer<Long> {
  public static ChangeQuickRedirect changeQuickRedirect;

  private final LiveRoomUserInfoWidget widget;

  UserInfoRefreshConsumer(LiveRoomUserInfoWidget widget) {
    this.widget = widget;
  }

  @Override
  public final void accept(Long it) {
    if (PatchProxy.proxy(new Object [] { it }, this, changeQuickRedirect, false, 26355).isSupported) {
      return;
    }
    // isViewValid() is checked after the patch hook, so values that arrive once the widget's view
    // is no longer valid do nothing.
    if (!PatchProxy.proxy(new Object [] { it }, widget, LiveRoomUserInfoWidget.changeQuickRedirect, false, 26398).isSupported
        && widget.isViewValid()) {
      // The cast picks the FansInfoMessage overload of refreshFansInfo for the null argument.
      widget.refreshFansInfo((FansInfoMessage) null);
    }
  }
}
