/*
 * Forwards each integer status reported through StatusListener to a handler on the
 * BgBroadcastServiceImpl it was built with. A PatchProxy patch that reports the call as supported
 * replaces this forwarding.
 */
package com.bytedance.android.live.broadcast.bgbroadcast;

import com.bytedance.android.live.broadcast.pk.StatusListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BgBroadcastServiceLiveStateListener implements StatusListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  private final BgBroadcastServiceImpl service;

  BgBroadcastServiceLiveStateListener(BgBroadcastServiceImpl service) {
    this.service = service;
  }

  @Override
  public final void onStatus(int i) {
    if (PatchProxy.proxy(new Object[]{i}, this, changeQuickRedirect, false, 819).isSupported) {
      return;
    }
    service._lambda$onCreate$0$BgBroadcastServiceImpl(i);
  }
}
