/*
 * Click listener that opens the charge protocol through its TooltipHolder, reading the target from
 * the CHARGE_PROTOCOL config setting.
 */
package com.bytedance.android.live.wallet.entrance;

import android.view.View;

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ProtocolClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final TooltipHolder holder;

    ProtocolClickListener(TooltipHolder tooltipHolder) {
        this.holder = tooltipHolder;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 16777).isSupported) {
            TooltipHolder tooltipHolder = this.holder;
            if (!PatchProxy.proxy(new Object[]{view}, tooltipHolder, TooltipHolder.patchRedirect, false, 16814).isSupported) {
                // The setting is read on each click rather than at construction, so a changed
                // config value takes effect on the next tap.
                tooltipHolder.openProtocol(LiveConfigSettingKeys.CHARGE_PROTOCOL.getValue());
            }
        }
    }
}
