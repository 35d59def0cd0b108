/*
 * Handles a tap on one charge grid cell built by ChargeListHolder. It opens the cell's link
 * through the holder and logs a click event named after the cell's tag. Each listener keeps the
 * holder and the cell it was created with.
 */
package com.bytedance.android.live.wallet.entrance;

import android.view.View;

import com.bytedance.android.live.wallet.model.WalletInfo.OtherCell;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ChargeItemClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final ChargeListHolder holder;
    private final OtherCell item;

    ChargeItemClickListener(ChargeListHolder chargeListHolder, OtherCell otherCell) {
        this.holder = chargeListHolder;
        this.item = otherCell;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 16745).isSupported) {
            ChargeListHolder chargeListHolder = this.holder;
            OtherCell otherCell = this.item;
            // The second PatchProxy check is made against ChargeListHolder, so the holder's
            // redirect can skip both the link and the event. A cell with tag "abc" logs
            // "livesdk_wallet_abc_click".
            if (!PatchProxy.proxy(new Object[]{otherCell, view}, chargeListHolder, ChargeListHolder.patchRedirect, false, 16749).isSupported) {
                chargeListHolder.openScheme(otherCell.link);
                EventTracker.getInstance().logEvent("livesdk_wallet_" + otherCell.tag + "_click", new Object[0]);
            }
        }
    }
}
