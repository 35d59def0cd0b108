package com.bytedance.android.live.wallet;

import com.bytedance.android.live.base.LiveService;

import com.bytedance.android.livesdk.event.WalletEvent;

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

    /** Same as {@link #balanceStream}. */
    Observable<Long> observeChanges();

    /** The wallet events posted on the bus. */
    Observable<WalletEvent> observeWallet();

    /** Fetches the balance again, as {@link #refresh} does. */
    void sync();

    /** Fetches the balance again, as {@link #refresh} does. */
    void refreshWallet();
}
