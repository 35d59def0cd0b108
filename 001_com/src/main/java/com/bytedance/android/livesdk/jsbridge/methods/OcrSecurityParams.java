/*
 * Holds the signing fields a page sends with OCR detection and liveness requests, and turns them
 * into the map the host OCR SDK accepts as security info. OcrDetectMethod and OcrVerifyMethod both
 * use it. isSubmit is read only by OcrVerifyMethod, where it decides whether a liveness result is
 * confirmed.
 */
package com.bytedance.android.livesdk.jsbridge.methods;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

public final class OcrSecurityParams {
    public static ChangeQuickRedirect patchRedirect;
    @SerializedName("is_submit")
    public boolean isSubmit;
    @SerializedName("nonce")
    public String nonce;
    @SerializedName("timestamp")
    public String timestamp;
    @SerializedName("token")
    public String token;

    /**
     * The page's token is stored under the key signature, alongside timestamp and nonce. A null
     * argument throws NullPointerException on the first field read, and null fields become null
     * map values.
     */
    public static HashMap<String, String> buildSignatureMap(OcrSecurityParams ocrSecurityParams) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ocrSecurityParams}, null, patchRedirect, true, 32086);
        if (proxyResult.isSupported) {
            return (HashMap) proxyResult.result;
        }
        HashMap signatureMap = new HashMap();
        signatureMap.put("signature", ocrSecurityParams.token);
        signatureMap.put("timestamp", ocrSecurityParams.timestamp);
        signatureMap.put("nonce", ocrSecurityParams.nonce);
        return signatureMap;
    }
}
