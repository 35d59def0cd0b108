/*
 * Logs errors from a gift tab stream under the "GiftViewModelManager" tag and does nothing else.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel;

import com.bytedance.android.live.core.log.LiveLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class GiftTabErrorConsumer implements Consumer {
  public static ChangeQuickRedirect quickRedirect;

  /**
   * Holds no state, so one shared instance serves every subscription; the private constructor
   * keeps it the only instance.
   */
  static final Consumer INSTANCE = new GiftTabErrorConsumer();

  private GiftTabErrorConsumer() {
  }


  @Override
  public void accept(Object o) {
    if (PatchProxy.proxy(new Object[]{o}, this, quickRedirect, false, 30545).isSupported) {
      return;
    }
    Throwable e = (Throwable) o;
    // This second check is static (null target, true flag) and bound to GiftTabViewModel's
    // redirect.
    if (!PatchProxy.proxy(new Object[]{e}, null, GiftTabViewModel.quickRedirect, true, 30550).isSupported) {
      LiveLogger.error("GiftViewModelManager", e);
    }
  }
}
