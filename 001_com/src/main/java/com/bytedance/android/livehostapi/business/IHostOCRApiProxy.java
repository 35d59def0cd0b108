/*
 * Declares the host's document-photo OCR and face-liveness steps, plus setters for user info,
 * theme and security data and a getter for host parameters. OCR results come back on OcrCallback,
 * and liveness and certificate-confirmation results come back on LivenessCallback.
 */
package com.bytedance.android.livehostapi.business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bytedance.android.live.base.LiveService;
import com.bytedance.android.livehostapi.business.depend.EnabledProvider;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public interface IHostOCRApiProxy extends LiveService, EnabledProvider {

    void keepUriPhoto(Context context, String url, Uri uri);

    Intent getTakeOCRPhotoIntent(Activity activity, String url);

    int setUsrInfo(HashMap<String, String> usrInfo);

    void setTheme(HashMap<String, Integer> theme);

    /**
     * OcrCallback.onOcrResult also carries a requestCode, which lets a caller match a result to
     * the request that produced it.
     */
    void doOCRDetect(Context context, String jsonStringInfo, int requestCode, OcrCallback callback);

    JSONObject convertOCRData(Context context,  int ocrType, String direction, int resultCode, int requestCode);

    void doLiveCertConfirm(Context context, String jsonStringInfo, LivenessCallback callback);

    void startFaceLiveness(Context context, String cancelButtonText, LivenessCallback callback);

    void setSecurityInfo(Map<String, String> result);

    HashMap<String, String> getHostParamMap();

    interface OcrCallback {
        void onOcrResult(int type, int requestCode, String content, JSONObject ocrResult);
    }

    /** Told the outcome of the host's face check and of the certificate confirmation after it. */
    interface LivenessCallback {
        void onLivenessResult(int code, int subCode, String message, String ticket, String extra, int extraCode);

        /**
         * The empty default means a callback used only for startFaceLiveness does not have to
         * implement this method.
         */
        default void onCertConfirmResult(int code, int subCode, String message, JSONObject data) {
        }
    }
}
