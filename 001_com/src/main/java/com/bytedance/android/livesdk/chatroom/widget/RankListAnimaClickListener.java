/*
 * Opens the fans club dialog with source "rank_list_anima" when the rank-list guide animation is
 * clicked, then logs the click.
 */
package com.bytedance.android.livesdk.chatroom.widget;

import android.view.View;

import com.bytedance.android.livesdk.log.LiveLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RankListAnimaClickListener implements View.OnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;

  private final LiveRoomUserInfoWidget widget;

  RankListAnimaClickListener(LiveRoomUserInfoWidget widget) {
    this.widget = widget;
  }

  @Override
  public final void onClick(View it) {
    if (PatchProxy.proxy(new Object [] { it }, this, changeQuickRedirect, false, 26365).isSupported) {
      return;
    }
    if (!PatchProxy.proxy(new Object [] { it }, widget, LiveRoomUserInfoWidget.changeQuickRedirect, false, 26399).isSupported) {
      // "rank_list_anima" is the value FansClubEntranceConsumer checks to choose the rank-list URL
      // and to append the isAnchor parameter.
      widget.openFansClubDialog("rank_list_anima");
      LiveLogger.getInstance().sendSimpleLog("livesdk_fansranklist_guideanimation_click", new Object[0]);
    }
  }
}
