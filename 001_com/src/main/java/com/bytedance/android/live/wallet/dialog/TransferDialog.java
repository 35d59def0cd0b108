/*
 * A transfer dialog exchanges income for one package in two requests. The confirm button calls
 * exchange(product.id), which makes an exchange order, and then getExchangeStatus asks for that
 * order's state. A refused answer or failed request at either step goes through onTransferFailure,
 * which re-enables the button and shows an alert. On status 0 it toasts the diamond count, asks
 * the wallet to refresh, and dismisses, which also closes the ExchangeDialog that opened it. Both
 * requests run on io, answer on the main thread, and sit in disposables, so onStop drops late
 * answers.
 */
package com.bytedance.android.live.wallet.dialog;

import android.app.Activity;
import android.view.View;

import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.wallet.IWalletService;
import com.bytedance.android.live.wallet.model.PaymentOrder;
import com.bytedance.android.live.wallet.model.StatusResult;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdkapi.depend.model.DiamondProduct;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Moves income into diamonds for one package (opened by the ExchangeDialog): the confirm button
 * asks the server to exchange it, then asks the exchange order's state; once done the diamonds are
 * told, the balance is asked again and the dialog closes. A refused or failed request shows an
 * alert.
 */
public class TransferDialog extends WalletChoiceDialog {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * The package picked in the ExchangeDialog; its id is exchanged, and its price and count are
     * shown.
     */
    final DiamondProduct product;

    public TransferDialog(Activity activity, DiamondProduct product) {
        super(activity);
        this.product = product;
    }

    @Override
    void onContentCreated() {
        titleView.setText(R.string.ttlive_wallet_exchange_title);
        // The confirmation names the price in yuan and the diamonds, e.g. exchangePrice 1990 as
        // "19.90".
        messageView.setText(getContext().getString(R.string.ttlive_wallet_transfer_confirm, yuan(product.exchangePrice),
                product.diamondCount));
        button.setText(R.string.ttlive_wallet_confirm);
        button.setOnClickListener(new TransferDialogClickListener(this));
    }

    void onButtonClick(View view) {
        // The button stays disabled while requests are in flight so a second tap can't start a
        // second exchange. Only a failure enables it again; success closes the dialog.
        button.setEnabled(false);
        disposables.add(api().exchange(product.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TransferSuccessConsumer(this), new TransferFailureConsumer(this)));
    }

    /** The exchange order is made: its state is asked. */
    void onTransferSuccess(ApiResponse2<PaymentOrder> response) {
        // A non-zero status code or a missing order counts as a failure, taking the same path as a
        // network error with no throwable.
        if (response.statusCode != 0 || response.data == null) {
            onTransferFailure(null);
            return;
        }
        // The state is asked for the order id the exchange answer named.
        disposables.add(api().getExchangeStatus(response.data.orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TransferResultConsumer(this), new TransferResultErrorConsumer(this)));
    }

    void onTransferResult(ApiResponse2<StatusResult> response) {
        // All three checks must pass: status code 0, data present, and order status 0. Any other
        // order status is handled as a failure and is not asked again.
        if (response.statusCode != 0 || response.data == null || response.data.status != 0) {
            onTransferResultError(null);
            return;
        }
        // The toast names the package's diamond count, not an amount read from the server.
        ToastUtils.showToast(getContext().getString(R.string.ttlive_wallet_transfer_done, product.diamondCount));
        ServiceManager.getService(IWalletService.class).walletCenter().refresh();
        // This dismiss fires the listener set by ExchangeDialog, so both dialogs close.
        dismiss();
    }

    void onTransferFailure(Throwable error) {
        // Enabled again so the user can retry from the confirm button.
        button.setEnabled(true);
        showError(TransferDismissListener.dismissListener);
    }

    void onTransferResultError(Throwable error) {
        // A bad state answer and a failed state request are handled exactly like a failed
        // exchange.
        onTransferFailure(error);
    }
}
