package com.bytedance.android.live.wallet.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;

import com.bytedance.android.live.network.response.ListResponse;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.wallet.IWalletService;
import com.bytedance.android.live.wallet.model.ChannelOption;
import com.bytedance.android.live.wallet.mvp.presenter.RechargePresenter;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdkapi.depend.model.DiamondPanelResponse;
import com.bytedance.android.livesdkapi.depend.model.DiamondProduct;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Pays a diamond package by a pay channel the user picks: the server's channels for the package
 * (an unavailable one can't be picked, the recommended one is picked first); the pay button orders
 * the package by that channel and hands the order to the host's wallet (RechargePresenter), which
 * tells whether it was paid. A failed channel request shows an alert.
 */
public class PaymentDialog extends WalletChoiceDialog implements RechargePresenter.IView {
    public static ChangeQuickRedirect patchRedirect;

    final DiamondProduct product;
    final RechargePresenter presenter;
    ChannelOption selected;

    public PaymentDialog(Activity activity, DiamondProduct product) {
        super(activity);
        this.product = product;
        this.presenter = new RechargePresenter(activity, this);
    }

    @Override
    void onContentCreated() {
        titleView.setText(R.string.ttlive_wallet_pay_title);
        button.setText(R.string.ttlive_wallet_pay);
        button.setEnabled(false);
        button.setOnClickListener(new PaymentDialogClickListener(this));
        disposables.add(api().getPayChannels(product.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PaymentResponseConsumer(this), new PaymentErrorConsumer(this)));
    }

    void onPaymentResponse(ListResponse<ChannelOption> response) {
        if (response.data == null) {
            return;
        }
        for (ChannelOption option : response.data) {
            String name = !TextUtils.isEmpty(option.tip) ? option.tip
                    : getContext().getString(R.string.ttlive_wallet_pay_channel, option.channel);
            RadioButton choice = addChoice(name, option.available, () -> selected = option);
            if (option.available && option.recommended) {
                choices.check(choice.getId());
            }
        }
        button.setEnabled(selected != null);
    }

    void onPaymentError(Throwable error) {
        showError(PaymentDismissListener.dismissListener);
    }

    void onButtonClick(View view) {
        if (selected == null) {
            return;
        }
        messageView.setText(R.string.ttlive_recharge_paying);
        presenter.pay(product, (int) selected.channel, 0L);
    }

    @Override
    public void showPackages(DiamondPanelResponse response) {
        // the dialog pays the one package it was opened for: it asks for no list
    }

    @Override
    public void showPackagesError(Throwable error) {
    }

    @Override
    public void showPayResult(DiamondProduct product, String orderId, boolean paid) {
        messageView.setText(paid ? R.string.ttlive_recharge_paid : R.string.ttlive_recharge_not_paid);
        ServiceManager.getService(IWalletService.class).walletCenter().refresh();
    }

    @Override
    protected void onStop() {
        presenter.release();
        super.onStop();
    }
}
