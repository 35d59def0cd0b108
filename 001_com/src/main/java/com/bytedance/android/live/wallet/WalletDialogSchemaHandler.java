package com.bytedance.android.live.wallet;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.wallet.dialog.ExchangeDialog;
import com.bytedance.android.live.wallet.dialog.PaymentDialog;
import com.bytedance.android.live.wallet.dialog.WithdrawDialog;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.schema.interfaces.SchemaHandler;
import com.bytedance.android.livesdkapi.depend.model.DiamondProduct;

/**
 * Opens the wallet's dialogs from the links of the wallet page's entries (the hosts are chosen: no
 * file gives them): sslocal://webcast_wallet_exchange (the diamond exchange),
 * sslocal://webcast_wallet_withdraw?tag= (an income kind's withdraw, the row's link once the user is
 * verified), sslocal://webcast_wallet_pay?diamond_id= (a package paid by a picked channel).
 */
public final class WalletDialogSchemaHandler implements SchemaHandler {
    static final String EXCHANGE = "webcast_wallet_exchange";
    static final String WITHDRAW = "webcast_wallet_withdraw";
    static final String PAY = "webcast_wallet_pay";

    @Override
    public boolean canHandle(Uri uri) {
        String host = uri.getHost();
        return EXCHANGE.equals(host) || WITHDRAW.equals(host) || PAY.equals(host);
    }

    @Override
    public boolean handle(Context context, Uri uri) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return false;
        }
        Activity activity = (Activity) context;
        String host = uri.getHost();
        if (EXCHANGE.equals(host)) {
            new ExchangeDialog(activity).show();
        } else if (WITHDRAW.equals(host)) {
            new WithdrawDialog(activity, uri.getQueryParameter("tag"), item -> {
                ToastUtils.showToast(activity.getString(R.string.ttlive_wallet_withdraw_done, item.name));
                ServiceManager.getService(IWalletService.class).walletCenter().refresh();
            }).show();
        } else {
            DiamondProduct product = new DiamondProduct();
            try {
                product.id = Long.parseLong(uri.getQueryParameter("diamond_id"));
            } catch (NumberFormatException e) {
                return false;
            }
            new PaymentDialog(activity, product).show();
        }
        return true;
    }
}
