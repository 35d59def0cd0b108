/*
 * A two-way result callback: onFail takes an exception and onSuccess takes a JSON object.
 */
package com.ss.android.ugc.aweme.sdk;

import org.json.JSONObject;

public interface WalletCallback {
    void onFail(Exception exception);

    void onSuccess(JSONObject result);
}
