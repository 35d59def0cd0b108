/*
 * When a wallet dialog is dismissed, puts the owner from the manager's ownerHolder into the
 * manager's data center under "cmd_send_gift".
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel;

import android.content.DialogInterface;

import com.bytedance.android.live.wallet.WalletDialogListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WalletDialogDismissListener  implements WalletDialogListener {
  public static ChangeQuickRedirect quickRedirect;
  private final GiftViewModelManager manager;

  WalletDialogDismissListener(GiftViewModelManager manager) {
    this.manager = manager;
  }

  @Override
  public void onDismiss(DialogInterface dialogInterface) {
    if (PatchProxy.proxy(new Object[]{dialogInterface}, this, quickRedirect, false, 30553).isSupported) {
      return;
    }
    if (!PatchProxy.proxy(new Object[]{dialogInterface}, manager, GiftViewModelManager.quickRedirect, false, 30592).isSupported) {
      // Two proxy checks guard the write, one for the dismiss handler and one for this inner step.
      // Both dataCenter and ownerHolder must be non-null, or nothing is written.
      if (!PatchProxy.proxy(new Object[0], manager, GiftViewModelManager.quickRedirect, false, 30580).isSupported
              && manager.dataCenter != null && manager.ownerHolder != null) {
        manager.dataCenter.put("cmd_send_gift", manager.ownerHolder.getOwner());
      }
    }
  }
}
