package com.bytedance.android.live.wallet;

import java.util.Map;

/**
 * Registers the wallet's local services with ServiceLocator. The direct-pay wallet (WalletService2)
 * and the pay service come from the pay SDK, which is a plain stand-in here, so none is registered
 * and their callers skip them; the first charge deal's dialog factory is.
 */
public final class WalletModule {
    @SuppressWarnings("rawtypes")
    void initLocalServices(Map<Class, ServiceLocator.Factory> services) {
        // the first charge deal dialog (IWalletService.getFirstChargeDealFragment)
        services.put(com.bytedance.android.live.wallet.api.WalletApi2.class,
                new com.bytedance.android.live.wallet.firstcharge.FirstChargeDialogFactory.Provider());
    }
}
