package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.wallet.IWalletService;

import io.reactivex.functions.Consumer;

/** Any bus event that the gift tabs hear makes the wallet sync again. Stateless: one INSTANCE. */
public final class BusEventConsumer implements Consumer<Object> {
    static final BusEventConsumer INSTANCE = new BusEventConsumer();

    private BusEventConsumer() {
    }

    @Override
    public void accept(Object event) {
        ServiceManager.getService(IWalletService.class).walletCenter().sync();
    }
}
