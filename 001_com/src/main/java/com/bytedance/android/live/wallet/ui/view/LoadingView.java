package com.bytedance.android.live.wallet.ui.view;

/**
 * What shows that a wallet request is under way (a purchase's check, WalletService$1): shown when it
 * starts, hidden when its answer or its failure comes.
 */
public interface LoadingView {
    void showLoading();

    void hideLoading();
}
