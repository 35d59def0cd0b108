// Stands in for the host app's wallet API (not in the tree).
package com.ss.android.ugc.aweme.sdk;

import org.json.JSONObject;

public interface IWalletService {
    /** Starts a payment by the given method; false when it could not be started. */
    boolean pay(String method, JSONObject request, WalletCallback callback);

    interface WalletCallback extends com.ss.android.ugc.aweme.sdk.WalletCallback {
    }
}
