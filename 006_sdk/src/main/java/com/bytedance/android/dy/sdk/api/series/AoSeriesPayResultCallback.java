package com.bytedance.android.dy.sdk.api.series;

import androidx.annotation.Keep;

import org.json.JSONObject;

/**
 * 短剧支付回调
 */
@Keep
public interface AoSeriesPayResultCallback {

    /**
     * 短剧支付失败。
     *
     * @param payFailObject  json类型的金额等信息
     */
    void onPayFail(JSONObject payFailObject);

    /**
     * 短剧支付成功。
     *
     * @param series_id 短剧ID
     */
    void onPaySuccess(int series_id);
}
