/*
 * Listener for the customize entry in the recharge list, whose one callback logs a zero-amount
 * recharge click. It builds the same analytics fields as a real product selection, but with money
 * and money_paid fixed at "0" and event_module set to "customized". It adds cj_checkout from the
 * wallet service's recharge type. No order or payment is started.
 */
package com.bytedance.android.live.wallet.dialog;

import com.bytedance.android.live.wallet.IWalletService;
import com.bytedance.android.live.wallet.adapter.ReChargeHalDialogListAdapter;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.LiveDialogFragment;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.analytics.model.LogParams;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public final class RechargeDialog$4 implements ReChargeHalDialogListAdapter.OnCustomizeClickListener {
    public static ChangeQuickRedirect patchRedirect;
    final RechargeDialog rechargeDialog;

    RechargeDialog$4(RechargeDialog rechargeDialog) {
        this.rechargeDialog = rechargeDialog;
    }

    @Override
    public final void reportZeroRecharge() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16146).isSupported) {
            RechargeDialog dialog = this.rechargeDialog;
            if (!PatchProxy.proxy(new Object[0], dialog, RechargeDialog.patchRedirect, false, 16182).isSupported) {
                HashMap<String, String> map = new HashMap<>();
                map.put("money", "0");
                map.put("request_page", dialog.requestPage);
                map.put("charge_reason", dialog.chargeReason);
                // room_orientation is "1" in landscape and "0" in portrait.
                map.put("room_orientation", String.valueOf(!((LiveDialogFragment) dialog).isPortrait ? 1 : 0));
                // panelType 1 or 2 counts as first recharge; any other value counts as normal.
                if (dialog.panelType != 1 && dialog.panelType != 2) {
                    map.put("panel_type", "normal");
                } else {
                    map.put("panel_type", "first_recharge");
                }
                map.put("event_module", "customized");
                map.put("money_paid", "0");
                // cj_checkout is "1" when the recharge type is 1 and "0" for any other type,
                // matching the route a non-payment-manager selection would take.
                if (ServiceManager.getService(IWalletService.class).getRechargeType() == 1) {
                    map.put("cj_checkout", "1");
                } else {
                    map.put("cj_checkout", "0");
                }
                // This uses the same event name as real product clicks, so a zero-amount click is
                // distinguished only by its "0" money fields.
                EventTracker.getInstance()
                        .logEvent("livesdk_recharge_click", map,
                        new Object[]{LogParams.class, Room.class});
            }
        }
    }
}
