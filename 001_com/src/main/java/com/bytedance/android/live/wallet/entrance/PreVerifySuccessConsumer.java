/*
 * Success path of the withdraw certification check started by WithdrawClickListener. The result
 * map holds one flag per check, and the cell's link is opened only when the map is non-null and
 * every flag is true. Before that, an "activity_rewards" cell is first handed to WalletService2
 * with the fragment's context and the host app id. The loading dialog shown before the check is
 * always closed first.
 */
package com.bytedance.android.live.wallet.entrance;

import com.bytedance.android.live.core.log.LiveLogger;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.wallet.ServiceLocator;
import com.bytedance.android.live.wallet.api.WalletService2;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import java.util.Map;

public final class PreVerifySuccessConsumer implements Consumer<Map<String, Boolean>> {
    public static ChangeQuickRedirect patchRedirect;
    final WithdrawClickListener listener;

    PreVerifySuccessConsumer(WithdrawClickListener withdrawClickListener) {
        this.listener = withdrawClickListener;
    }

    @Override
    public final void accept(Map<String, Boolean> map) throws Exception {
        if (!PatchProxy.proxy(new Object[]{map}, this, patchRedirect, false, 16753).isSupported) {
            // Dismissed before any early return, so a rejected result does not leave the dialog on
            // screen.
            this.listener.holder.dismissLoading();
            if (map == null) {
                LiveLogger.debug("VCDWalletFragment", "withdraw preVerify " + this.listener.cell.tag);
                return;
            }
            // An empty map passes. The first false flag found stops the loop, and which key is
            // reported depends on the map's iteration order.
            for (Map.Entry<String, Boolean> entry : map.entrySet()) {
                if (!entry.getValue().booleanValue()) {
                    LiveLogger.debug("VCDWalletFragment", "withdraw preVerify " + this.listener.cell.tag + ", " + entry.getKey() + " -> " + entry.getValue());
                    return;
                }
            }
            if ("activity_rewards".equals(this.listener.cell.tag)) {
                WalletService2 walletService2 = ServiceLocator.get(WalletService2.class);
                // With no WalletService2 registered the rewards step is skipped, but the link
                // below is still opened.
                if (walletService2 != null) {
                    walletService2.handleActivityRewards(this.listener.holder.mFragment.getContext(), String.valueOf(ServiceManager.getService(IHostContext.class).appId()));
                }
            }
            this.listener.holder.openScheme(this.listener.cell.link);
        }
    }
}
