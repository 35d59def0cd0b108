// Stands in for the host app's HostAliYunVerifyImpl (not in the tree): the host's face check,
// which is not rebuilt. It says it is off, and each check answers that it failed.
package com.ss.android.ugc.aweme.live.livehostimpl;

import android.content.Context;

import com.bytedance.android.livehostapi.business.IHostAliYunVerifyProxy;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class HostAliYunVerifyImpl implements IHostAliYunVerifyProxy {
    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void install(Context context) {
    }

    @Override
    public void verify(Context context, String scene, boolean resetReport, VerifyCallback callback) {
        verify(context, scene, resetReport, new HashMap<>(), callback);
    }

    @Override
    public void verify(Context context, String scene, boolean resetReport, HashMap<String, String> params, VerifyCallback callback) {
        JSONObject result = new JSONObject();
        try {
            result.put("passed", false);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        callback.onVerified(result);
    }

    @Override
    public JSONObject getSession(Context context) {
        return new JSONObject();
    }

    @Override
    public String getMetaInfos(Context context) {
        return "";
    }
}
