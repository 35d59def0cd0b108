package com.bytedance.android.live.wallet.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;

import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.live.wallet.fragment.MyWalletFragment;
import com.bytedance.android.live.wallet.model.WalletInfo;
import com.bytedance.android.livesdk.R;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Withdraws an income kind (the income row's link, once the user is verified): the kinds of the
 * user's wallet, each with its income; one below its withdraw limit can't be picked, the one the
 * link names is picked first. The button withdraws the picked kind's income; once the server has
 * done it the callback is told and the dialog closes, else a toast tells that it failed.
 */
public class WithdrawDialog extends WalletChoiceDialog {
    public static ChangeQuickRedirect patchRedirect;

    /** Told which income kind was withdrawn. */
    public interface Callback {
        void onResult(WalletInfo.IncomeCell item);
    }

    final String tag;
    final Callback callback;
    WalletInfo.IncomeCell selectedItem;

    public WithdrawDialog(Activity activity, String tag, Callback callback) {
        super(activity);
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    void onContentCreated() {
        titleView.setText(R.string.ttlive_wallet_withdraw_title);
        button.setText(R.string.ttlive_wallet_withdraw);
        button.setEnabled(false);
        button.setOnClickListener(new WithdrawDialogClickListener(this));
        disposables.add(MyWalletFragment.walletInfoRequest().subscribe(this::showIncome, error -> onRequestFailed()));
    }

    void showIncome(ApiResponse2<WalletInfo> response) {
        if (response.data == null || response.data.incomeCells == null) {
            return;
        }
        for (WalletInfo.IncomeCell cell : response.data.incomeCells) {
            boolean enough = cell.income > 0 && cell.income >= cell.withdrawLimit;
            RadioButton choice = addChoice(getContext().getString(R.string.ttlive_wallet_withdraw_option, cell.name,
                    yuan(cell.income)), enough, () -> selectedItem = cell);
            if (enough && TextUtils.equals(tag, cell.tag)) {
                choices.check(choice.getId());
            }
        }
        button.setEnabled(selectedItem != null);
    }

    void onButtonClick(View view) {
        if (selectedItem == null) {
            return;
        }
        button.setEnabled(false);
        disposables.add(api().withdraw(selectedItem.tag, selectedItem.income)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WithdrawDialog$4(this), new WithdrawDialog$5(this)));
    }

    void onRequestFailed() {
        button.setEnabled(selectedItem != null);
        ToastUtils.showToast(getContext().getString(R.string.ttlive_wallet_withdraw_failed));
    }
}
