/*
 * Handles a click on the bill-record button on the wallet home screen. It logs the click, reads
 * the transaction-page URL from live config and passes it to the room service's action handler,
 * which opens it in the fragment's Context.
 */
package com.bytedance.android.live.wallet.fragment;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.android.live.room.RoomService2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BillRecordClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final VCDWalletAndDiamondFragment fragment;

    BillRecordClickListener(VCDWalletAndDiamondFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16429).isSupported) {
            return;
        }
        // The log is sent before the URL check, so a click is counted even when nothing opens.
        EventTracker.getInstance().sendLog("livesdk_wallet_bill_click", new Object[0]);
        VCDWalletAndDiamondFragment fragment = this.fragment;
        String url = LiveConfigSettingKeys.MY_TRANSACTION_URL.getValue();
        // The second proxy check lets a patch on the fragment take over the open step. Without a
        // patch, the URL is passed on only when it is non-empty and the fragment still has a
        // Context.
        if (!PatchProxy.proxy(new Object[]{url}, fragment, VCDWalletAndDiamondFragment.changeQuickRedirect, false, 16444).isSupported
                && (!TextUtils.isEmpty(url) && fragment.getContext() != null)) {
            ServiceManager.getService(RoomService2.class).actionHandler().handle(fragment.getContext(), url);
        }
    }
}
