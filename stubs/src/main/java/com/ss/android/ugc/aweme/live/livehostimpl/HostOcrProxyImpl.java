// Stands in for the host app's HostOcrProxyImpl (not in the tree): the host's ID-card photo and
// face checks, which are not rebuilt. It says it is off, and each check answers that it failed.
package com.ss.android.ugc.aweme.live.livehostimpl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bytedance.android.livehostapi.business.IHostOCRApiProxy;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Reports the OCR and liveness checks as disabled. Each check's callback is answered at once with
 * -1 codes and empty results, the photo intent is null, and the settings passed in are ignored.
 */
public final class HostOcrProxyImpl implements IHostOCRApiProxy {
    static final int FAILED = -1;

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void keepUriPhoto(Context context, String url, Uri uri) {
    }

    @Override
    public Intent getTakeOCRPhotoIntent(Activity activity, String url) {
        return null;
    }

    @Override
    public int setUsrInfo(HashMap<String, String> usrInfo) {
        return FAILED;
    }

    @Override
    public void setTheme(HashMap<String, Integer> theme) {
    }

    @Override
    public void doOCRDetect(Context context, String jsonStringInfo, int requestCode, OcrCallback callback) {
        callback.onOcrResult(FAILED, requestCode, "", new JSONObject());
    }

    @Override
    public JSONObject convertOCRData(Context context, int ocrType, String direction, int resultCode, int requestCode) {
        return new JSONObject();
    }

    @Override
    public void doLiveCertConfirm(Context context, String jsonStringInfo, LivenessCallback callback) {
        callback.onCertConfirmResult(FAILED, FAILED, "not available", new JSONObject());
    }

    @Override
    public void startFaceLiveness(Context context, String cancelButtonText, LivenessCallback callback) {
        callback.onLivenessResult(FAILED, FAILED, "not available", "", "", FAILED);
    }

    @Override
    public void setSecurityInfo(Map<String, String> result) {
    }

    @Override
    public HashMap<String, String> getHostParamMap() {
        return new HashMap<>();
    }
}
