/*
 * Relays stream state changes from BgBroadcastStateMonitor to the owning BgBroadcastServiceImpl
 * and passes the int state through unchanged. Its only logic is the PatchProxy check, which can
 * skip the relay.
 */
package com.bytedance.android.live.broadcast.bgbroadcast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BgBroadcastServiceStreamStateListener implements BgBroadcastStateMonitor.Listener {
  public static ChangeQuickRedirect changeQuickRedirect;
  private final BgBroadcastServiceImpl service;

  BgBroadcastServiceStreamStateListener(BgBroadcastServiceImpl service) {
    this.service = service;
  }

  @Override
  public final void onStateChanged(int state) {
    if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 820).isSupported) {
      return;
    }
    service._lambda$onCreate$1$BgBroadcastServiceImpl(state);
  }
}
