/*
 * Click listener that calls openMyChange on the clicked view's Context when the
 * LIVE_WALLET_MY_CHANGE_SWITCH setting is on and that Context is a MyChangeHost.
 */
package com.bytedance.android.live.wallet.entrance;

import android.content.Context;
import android.view.View;

import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdkapi.service.MyChangeHost;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SwitchClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final TooltipHolder holder;

    SwitchClickListener(TooltipHolder tooltipHolder) {
        this.holder = tooltipHolder;
    }

    @Override
    public final void onClick(View view) {
        Context context;
        if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 16772).isSupported) {
            TooltipHolder tooltipHolder = this.holder;
            // The checks short-circuit left to right: a handling patch, a false switch, a null
            // Context or a Context that is not a MyChangeHost each stops openMyChange; instanceof
            // alone would already reject null.
            if (!PatchProxy.proxy(new Object[]{view}, tooltipHolder, TooltipHolder.patchRedirect, false, 16793).isSupported && LiveSettingKeys.LIVE_WALLET_MY_CHANGE_SWITCH.getValue().booleanValue() && (context = view.getContext()) != null && (context instanceof MyChangeHost)) {
                ((MyChangeHost) context).openMyChange();
            }
        }
    }
}
