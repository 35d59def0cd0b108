// Stands in for the pay SDK's network (com.android.ttcjpaysdk, not served by any registry). The
// cashier server is a pay service, which is not rebuilt: every request fails on the main thread
// with the error "no cashier server", so no order is ever paid.
package com.android.ttcjpaysdk.network;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public final class CashierNetwork {
    public static final String NO_SERVER = "no cashier server";

    private CashierNetwork() {
    }

    /** Sends {@code params} to the cashier's {@code path}; the callback hears the failure. */
    public static void post(String path, JSONObject params, NetworkCallback callback) {
        JSONObject error = new JSONObject();
        try {
            error.put("path", path);
            error.put("error_msg", NO_SERVER);
        } catch (JSONException ignored) {
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(error));
    }
}
