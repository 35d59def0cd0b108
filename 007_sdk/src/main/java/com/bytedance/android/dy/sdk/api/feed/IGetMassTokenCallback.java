package com.bytedance.android.dy.sdk.api.feed;

/**
 * Receives a MaaS token, or the reason why none was given.
 */
public interface IGetMassTokenCallback {
    void onSuccess(String token);

    void onFail(String errorMsg);
}
