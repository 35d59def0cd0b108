/*
 * RxJava error consumer for the fragment's game list request. It logs the Throwable under the
 * BgBroadcastFragment tag and records the failure in the fragment's DataCenter.
 */
package com.bytedance.android.live.broadcast.bgbroadcast;

import com.bytedance.android.live.core.log.LiveLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class GameListErrorConsumer implements Consumer {
  public static ChangeQuickRedirect changeQuickRedirect;
  private final BgBroadcastFragment fragment;

  GameListErrorConsumer(BgBroadcastFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void accept(Object o) {
    if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 731).isSupported) {
      return;
    }
    BgBroadcastFragment fragment = this.fragment;
    // The item is cast to Throwable, so this consumer only fits an error callback.
    Throwable throwable = (Throwable) o;
    if (!PatchProxy.proxy(new Object[]{throwable}, fragment, BgBroadcastFragment.changeQuickRedirect, false, 802).isSupported) {
      LiveLogger.error("BgBroadcastFragment", "\u62c9\u53d6entrance\u5931\u8d25", throwable);
      // Stores Boolean.TRUE under data_get_broadcast_game_list_fail. Nothing here clears the key
      // once it is set.
      fragment.dataCenter.put("data_get_broadcast_game_list_fail", Boolean.TRUE);
    }
  }
}
