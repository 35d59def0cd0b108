// Stands in for the pay SDK's network callback (com.android.ttcjpaysdk, not served by any
// registry): the answer of a cashier request, or its failure.
package com.android.ttcjpaysdk.network;

import org.json.JSONObject;

public interface NetworkCallback {
    void onResponse(JSONObject result);

    void onFailure(JSONObject error);
}
