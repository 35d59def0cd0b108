/*
 * Click handler for the recharge agreement link. It reads the CHARGE_PROTOCOL setting and hands
 * that value, together with the dialog's context, to the room service's action handler.
 */
package com.bytedance.android.live.wallet.dialog;

import android.view.View;

import com.bytedance.android.live.room.RoomService2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RechargeDialog$2 implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    final RechargeDialog rechargeDialog;

    RechargeDialog$2(RechargeDialog rechargeDialog) {
        this.rechargeDialog = rechargeDialog;
    }

    @Override
    public final void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 16143).isSupported) {
            // The setting is read at click time, so a changed value applies on the next click.
            ServiceManager.getService(RoomService2.class).actionHandler().handle(this.rechargeDialog.getContext(), LiveConfigSettingKeys.CHARGE_PROTOCOL.getValue());
        }
    }
}
