/*
 * Adapts an RxJava stream of LiveOffset values to BgBroadcastServiceImpl. Each accepted item is
 * cast to LiveOffset and passed to the service's handler, unless a PatchProxy patch reports the
 * call as supported and handles it instead.
 */
package com.bytedance.android.live.broadcast.bgbroadcast;

import com.bytedance.android.live.broadcast.LiveOffset;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class BgBroadcastServiceEventConsumer implements Consumer {
  public static ChangeQuickRedirect changeQuickRedirect;
  private final BgBroadcastServiceImpl service;

  BgBroadcastServiceEventConsumer(BgBroadcastServiceImpl service) {
    this.service = service;
  }

  @Override
  public final void accept(Object offset) throws Exception {
    if (PatchProxy.proxy(new Object[]{offset}, this, changeQuickRedirect, false, 821).isSupported) {
      return;
    }
    // An item that is not a LiveOffset throws ClassCastException out of accept.
    service._lambda$onCreate$2$BgBroadcastServiceImpl((LiveOffset) offset);
  }
}
