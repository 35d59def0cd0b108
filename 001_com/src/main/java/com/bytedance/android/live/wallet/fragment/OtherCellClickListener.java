/*
 * Handles a click on one of the extra cells listed on the wallet page. It asks that page to open
 * the cell's link, then logs an event whose name is built from the cell's tag.
 */
package com.bytedance.android.live.wallet.fragment;

import android.view.View;

import com.bytedance.android.live.wallet.model.WalletInfo;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OtherCellClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final WalletInfo.OtherCell cell;
    final VCDWalletFragment fragment;

    OtherCellClickListener(VCDWalletFragment fragment, WalletInfo.OtherCell cell) {
        this.fragment = fragment;
        this.cell = cell;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16449).isSupported) {
            return;
        }
        // The link is opened before the log is sent, so logging never delays navigation.
        this.fragment.openLink(this.cell.link);
        EventTracker tracker = EventTracker.getInstance();
        // For example, tag "faq" yields "livesdk_wallet_faq_click". A null tag is appended as the
        // text "null".
        StringBuilder stringBuilder = new StringBuilder("livesdk_wallet_");
        stringBuilder.append(this.cell.tag);
        stringBuilder.append("_click");
        tracker.sendLog(stringBuilder.toString(), new Object[0]);
    }
}
