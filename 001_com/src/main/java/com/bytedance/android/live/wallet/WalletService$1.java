package com.bytedance.android.live.wallet;

import android.app.ProgressDialog;
import android.content.Context;

import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.wallet.api.WalletApi;
import com.bytedance.android.live.wallet.ui.view.LoadingView;
import com.bytedance.android.livesdk.utils.DialogFactory;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * A purchase that the pay SDK called paid, checked on the live server (WalletService.purchase): a
 * progress dialog shows while the order's state is asked; PurchaseSuccessConsumer tells the callback
 * once the server counts it, PurchaseErrorConsumer (and an order it does not count) toasts.
 */
public class WalletService$1 implements LoadingView {
    public static ChangeQuickRedirect patchRedirect;
    private final Context context;
    private ProgressDialog progress;

    WalletService$1(Context context) {
        this.context = context;
    }

    void start(IWalletService.PurchaseCallback callback, PurchaseRequest request) {
        showLoading();
        ApiServiceProvider.getInstance().getService(WalletApi.class).getOrderStatus(request.orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PurchaseSuccessConsumer(this, callback, request), new PurchaseErrorConsumer(this, callback, request));
    }

    @Override
    public void showLoading() {
        if (context != null) {
            progress = DialogFactory.createProgressDialog(context, null);
        }
    }

    @Override
    public void hideLoading() {
        if (progress != null) {
            progress.dismiss();
            progress = null;
        }
    }
}
