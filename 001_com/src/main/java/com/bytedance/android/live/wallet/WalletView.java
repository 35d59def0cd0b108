package com.bytedance.android.live.wallet;

import com.bytedance.android.live.base.LiveService;

import io.reactivex.Observable;

public interface WalletView extends LiveService {
    boolean isAmountValid(long amount);
    void refresh();
    void setBalance(long balance);
    void setCallback(ResultCallback callback);
    long getCoins();
    long getMinAmount();
    long getMaxAmount();

    int getRechargeType();

    void setRechargeType(int type);

    /**
     * Reports the new balance after success, or the failure.
     */
    interface ResultCallback {
        void onSuccess(long balance);
        void onError(Throwable error);
    }

    /**
     * Emits balance updates as they occur.
     */
    Observable<Long> balanceStream();
}
