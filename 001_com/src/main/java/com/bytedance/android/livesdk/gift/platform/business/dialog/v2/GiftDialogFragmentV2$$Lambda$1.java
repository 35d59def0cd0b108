/*
 * Observer that watches the gift dialog state and closes the owning fragment with
 * dismissAllowingStateLoss when the state's status is 0, leaving it open for null states or any
 * other status. Both this observer and the fragment's handler first offer the call to PatchProxy,
 * and a supported result skips the default logic.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2;

import androidx.lifecycle.Observer;

import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.GiftDialogState;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GiftDialogFragmentV2$$Lambda$1 implements Observer {
  public static ChangeQuickRedirect changeRedirect;
  private final GiftDialogFragmentV2 fragment;

  GiftDialogFragmentV2$$Lambda$1(GiftDialogFragmentV2 fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object obj) {
    if (PatchProxy.proxy(new Object[] {obj}, this, changeRedirect, false, 29806).isSupported) {
      return;
    }
    GiftDialogState state = (GiftDialogState) obj;
    // Dismisses the dialog once the observed state reports status 0
    if (!PatchProxy.proxy(new Object[] {state}, fragment, GiftDialogFragmentV2.changeRedirect, false, 29820).isSupported && state != null) {
      if (state.status != 0) {
        return;
      }
      fragment.dismissAllowingStateLoss();
    }
  }
}
