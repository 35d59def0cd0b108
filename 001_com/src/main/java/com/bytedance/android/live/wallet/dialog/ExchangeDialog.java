/*
 * The wallet's exchange dialog lists the packages that income can buy and hands the picked one to
 * a TransferDialog. WalletChoiceDialog.onCreate builds the views and then calls onContentCreated,
 * which asks getExchangeList on the io scheduler and takes the answer on the main thread. Each
 * package becomes a choice whose pick is stored in selected. The button stays disabled until a
 * non-empty list arrives. Closing the transfer dialog closes this one too. The request sits in the
 * inherited disposables, which onStop clears, so an answer arriving after the dialog stops is
 * dropped.
 */
package com.bytedance.android.live.wallet.dialog;

import android.app.Activity;
import android.view.View;

import com.bytedance.android.live.network.response.ListResponse;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdkapi.depend.model.DiamondProduct;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The wallet's diamond exchange (the wallet page's exchange entry): the packages that the user's
 * income can buy, each at its exchange price; the exchange button opens the TransferDialog that
 * exchanges the picked one. A failed list request shows an alert.
 */
public class ExchangeDialog extends WalletChoiceDialog {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Set by the choices' pick callbacks; addChoice checks the first enabled choice at once, so it
     * holds the first package as soon as one is added.
     */
    DiamondProduct selected;
    /**
     * The one transfer dialog opened from here, kept so a new tap can close a still-showing
     * earlier one.
     */
    TransferDialog transferDialog;

    public ExchangeDialog(Activity activity) {
        super(activity);
    }

    @Override
    void onContentCreated() {
        titleView.setText(R.string.ttlive_wallet_exchange_title);
        button.setText(R.string.ttlive_wallet_exchange);
        // Stays off on an empty or failed list, so no exchange can start without a package.
        button.setEnabled(false);
        button.setOnClickListener(new ExchangeDialogClickListener(this));
        disposables.add(api().getExchangeList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExchangeResponseConsumer(this), new ExchangeErrorConsumer(this)));
    }

    void onExchangeResponse(ListResponse<DiamondProduct> response) {
        // With no packages, only the message is shown and the button keeps its disabled state.
        if (response.data == null || response.data.isEmpty()) {
            messageView.setText(R.string.ttlive_wallet_exchange_none);
            return;
        }
        for (DiamondProduct product : response.data) {
            // Every choice is enabled and shows the count with its price in yuan, e.g.
            // exchangePrice 600 as "6.00".
            addChoice(getContext().getString(R.string.ttlive_wallet_exchange_option, product.diamondCount,
                    yuan(product.exchangePrice)), true, () -> selected = product);
        }
        button.setEnabled(true);
    }

    void onExchangeError(Throwable error) {
        showError(DialogDismissListener.dismissListener);
    }

    void onButtonClick(View view) {
        // No package has been picked yet, so there is nothing to hand over.
        if (selected == null) {
            return;
        }
        if (transferDialog != null && transferDialog.isShowing()) {
            transferDialog.dismiss();
        }
        transferDialog = new TransferDialog(activity, selected);
        // Any close of the transfer dialog, including its own dismiss after a finished exchange,
        // also closes this dialog.
        transferDialog.setOnDismissListener(dialog -> dismiss());
        transferDialog.show();
    }
}
