/*
 * Bridges the live-finish notification to BgBroadcastFragment. When onLiveFinished fires, it logs
 * the event and calls handleLiveFinished on the fragment reached through the this$0 field of its
 * BgBroadcastFragment$2 owner.
 */
package com.bytedance.android.live.broadcast.bgbroadcast;

import com.bytedance.android.live.core.log.LiveLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RoomCloseListener implements com.bytedance.android.livesdkapi.LiveFinishNotifier.Listener {
  public static ChangeQuickRedirect changeQuickRedirect;
  private final BgBroadcastFragment$2 owner;

  RoomCloseListener(BgBroadcastFragment$2 owner) {
    this.owner = owner;
  }

  @Override
  public final void onLiveFinished() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 736).isSupported) {
      return;
    }
    BgBroadcastFragment$2 owner = this.owner;
    // The owner's patch check runs after this listener's own. If either is supported, neither the
    // log line nor handleLiveFinished runs.
    if (!PatchProxy.proxy(new Object[0], owner, BgBroadcastFragment$2.changeQuickRedirect, false, 738).isSupported) {
      LiveLogger.i("BgBroadcastFragment", "room close onLiveFinished");
      owner.this$0.handleLiveFinished();
    }
  }
}
