/*
 * Gson maps the JSON key named in each annotation onto these public fields, and any key missing
 * from the response leaves its field null.
 */
package com.bytedance.android.live.core.verify.responbean;

import com.google.gson.annotations.SerializedName;

/**
 * 认证返回的token及url
 */
public class VerifyTokenBean {

    @SerializedName("zhima_token")
    public String zhimaToken;

    @SerializedName("cert_token")
    public String certToken;

    @SerializedName("url")
    public String url;

    @SerializedName("transaction_id")
    public String transactionId;

}
