/*
 * Handles a tap on a whole income row. An "activity_rewards" cell first goes to WalletService2
 * with the app context and the host's app id. Then a click event named after the tag is logged and
 * the cell's billLink is opened. The withdraw button in the same row uses WithdrawClickListener,
 * which opens link instead.
 */
package com.bytedance.android.live.wallet.entrance;

import android.view.View;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.wallet.ServiceLocator;
import com.bytedance.android.live.wallet.api.WalletService2;
import com.bytedance.android.live.wallet.model.WalletInfo.IncomeCell;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WithdrawItemClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    final IncomeCell cell;
    final WithdrawEntryHolder holder;

    WithdrawItemClickListener(WithdrawEntryHolder withdrawEntryHolder, IncomeCell incomeCell) {
        this.holder = withdrawEntryHolder;
        this.cell = incomeCell;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 16752).isSupported) {
            if ("activity_rewards".equals(this.cell.tag)) {
                WalletService2 walletService2 = ServiceLocator.get(WalletService2.class);
                // With no WalletService2 registered the rewards step is skipped, but the event and
                // the bill link still follow.
                if (walletService2 != null) {
                    walletService2.handleActivityRewards(ResourceUtils.getAppContext(), String.valueOf(ServiceManager.getService(IHostContext.class).appId()));
                }
            }
            EventTracker.getInstance().logEvent("livesdk_wallet_" + this.cell.tag + "_click", new Object[0]);
            // openScheme ignores an empty billLink, so a cell without one only logs the event.
            this.holder.openScheme(this.cell.billLink);
        }
    }
}
