/*
 * Click listener that asks the owning fragment to open the page given by the EXCHANGE_PAY_RECORD
 * setting, unless PatchProxy reports a replacement result for the handler.
 */
package com.bytedance.android.live.wallet.fragment;

import android.view.View;

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VCDDiamondFragment$2 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final VCDDiamondFragment fragment;

    VCDDiamondFragment$2(VCDDiamondFragment this$0) {
        this.fragment = this$0;
    }

    @Override
    public final void onClick(View view) {
        // When PatchProxy returns a supported result, the click does nothing more here; otherwise
        // the setting is read at click time, so a changed value applies on the next tap.
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16397).isSupported) {
            this.fragment.openUrl(LiveConfigSettingKeys.EXCHANGE_PAY_RECORD.getValue());
        }
    }
}
