/*
 * Click listener that opens the page named by the CHARGE_PROTOCOL setting through the owning
 * fragment's openUrl.
 */
package com.bytedance.android.live.wallet.fragment;

import android.view.View;

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VCDDiamondFragment$3 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final VCDDiamondFragment fragment;

    VCDDiamondFragment$3(VCDDiamondFragment this$0) {
        this.fragment = this$0;
    }

    @Override
    public final void onClick(View view) {
        // The URL is fetched with getValue on each click rather than stored, and the whole action
        // is skipped when PatchProxy reports its result as supported.
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16398).isSupported) {
            this.fragment.openUrl(LiveConfigSettingKeys.CHARGE_PROTOCOL.getValue());
        }
    }
}
