// Stands in for the direct-pay SDK's merchant parameters (com.ss.caijing ttcjpaydirectpay, a pay
// SDK not in the tree and served by no registry): who sells (merchant and app ids) and who buys
// (the host app, device, session and install ids).
package com.ss.caijing.android.ttcjpaydirectpay.result;

import android.content.Context;

public final class MerchantParams {
    public final Context context;
    public final String merchantId;
    public final String appId;
    public final String hostAppId;
    public final String deviceId;
    public final String sessionKey;
    public final String uid;
    public final String installId;

    public MerchantParams(Context context, String merchantId, String appId, String hostAppId,
            String deviceId, String sessionKey, String uid, String installId) {
        this.context = context;
        this.merchantId = merchantId;
        this.appId = appId;
        this.hostAppId = hostAppId;
        this.deviceId = deviceId;
        this.sessionKey = sessionKey;
        this.uid = uid;
        this.installId = installId;
    }
}
