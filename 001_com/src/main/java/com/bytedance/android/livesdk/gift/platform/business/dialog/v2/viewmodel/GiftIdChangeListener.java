/*
 * Forwards gift id changes from GiftManager into the GiftViewModelManager's shared state and
 * republishes that state through its LiveData.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel;

import com.bytedance.android.livesdk.gift.platform.core.manager.GiftManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GiftIdChangeListener implements GiftManager.GiftIdListener {
  public static ChangeQuickRedirect quickRedirect;
  private final GiftViewModelManager manager;

  GiftIdChangeListener(GiftViewModelManager manager) {
    this.manager = manager;
  }

  @Override
  public void onGiftIdChanged(long l) {
    if (PatchProxy.proxy(new Object[]{Long.valueOf(l)}, this, quickRedirect, false, 30554).isSupported) {
      return;
    }
    if (!PatchProxy.proxy(new Object[]{Long.valueOf(l)}, manager, GiftViewModelManager.quickRedirect, false, 30575).isSupported) {
      // The same state object is mutated and then set again; LiveData.setValue notifies observers
      // even though the reference is unchanged. Because setValue must run on the main thread, this
      // callback must too.
      manager.state.giftId = l;
      manager.stateLiveData.setValue(manager.state);
    }
  }
}
