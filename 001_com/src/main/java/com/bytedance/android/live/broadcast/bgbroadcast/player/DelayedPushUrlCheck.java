/*
 * Runnable that onStreamReady posts to run two seconds later. It calls showPushUrlDialogIfLive, so
 * the live and stopped checks use the state at run time rather than at posting.
 */
package com.bytedance.android.live.broadcast.bgbroadcast.player;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DelayedPushUrlCheck implements Runnable {
  public static ChangeQuickRedirect changeQuickRedirect;
  private final BgBroadcastPlayerFragment player;

  DelayedPushUrlCheck(BgBroadcastPlayerFragment player) {
    this.player = player;
  }

  @Override
  public final void run() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1174).isSupported) {
      return;
    }
    player.showPushUrlDialogIfLive();
  }
}
