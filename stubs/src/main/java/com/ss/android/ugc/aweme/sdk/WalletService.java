// Stands in for the host app's wallet (a pay service, not rebuilt): no payment can be started, so
// every payment stays unpaid.
package com.ss.android.ugc.aweme.sdk;

import org.json.JSONObject;

public final class WalletService implements IWalletService {
    private static final WalletService INSTANCE = new WalletService();

    public static Object createIWalletServicebyMonsterPlugin(boolean fromPlugin) {
        return INSTANCE;
    }

    @Override
    public boolean pay(String method, JSONObject request, WalletCallback callback) {
        return false;
    }
}
