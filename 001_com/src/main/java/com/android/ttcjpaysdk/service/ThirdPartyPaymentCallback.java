/*
 * Single-method callback that receives a result as an org.json JSONObject.
 */
package com.android.ttcjpaysdk.service;

import org.json.JSONObject;

public interface ThirdPartyPaymentCallback {
	void onResult(JSONObject jSONObject);
}
