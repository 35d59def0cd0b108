/*
 * Click listener for a feed item that first lets the holder bind the captured FeedItem, then
 * reports the click on the captured Room to the shared FeedClickHelper; both steps run only when
 * neither patch proxy claims the call.
 */
package com.bytedance.android.livesdk.newfeed.viewholder;

import android.view.View;

import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.livesdk.feed.click.FeedClickHelper;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ItemClickListener implements View.OnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;

  private final CommonNewLiveViewHolder holder;
  private final FeedItem feedItem;
  private final Room room;

  ItemClickListener(CommonNewLiveViewHolder holder, FeedItem feedItem, Room room) {
    this.holder = holder;
    this.feedItem = feedItem;
    this.room = room;
  }

  @Override public void onClick(View v) {
    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 35814).isSupported) {
      return;
    }
    if (!PatchProxy.proxy(new Object[]{feedItem, room, v}, holder, CommonNewLiveViewHolder.changeQuickRedirect, false, 35819).isSupported) {
      // The feed item is bound first, which in the small-picture holder builds the entry bundle
      // and enters the room, and only then is the click on the room reported.
      holder.bindFeedItem(feedItem);
      FeedClickHelper.getInstance().onRoomClick(v, room);
    }
  }
}
