/*
 * Reads environment switches from one private SharedPreferences file and turns them into values
 * and request headers. A lazily created singleton serves all callers; each method reads the
 * preferences again on every call, so changes apply on the next read. getPPEHeader builds on
 * getParamsFetcherPPEValue, and both return null when the params-fetcher switch is off.
 */
package com.bytedance.android.dy.sdk.internal;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class PPEHelper {

    public static volatile PPEHelper ppeHelper = null;

    /**
     * Double-checked locking: the volatile field plus the second null check inside the lock keep
     * two threads from each creating an instance.
     */
    public static PPEHelper getPpeHelper() {
        if (ppeHelper == null) {
            synchronized (PPEHelper.class) {
                if (ppeHelper == null) {
                    ppeHelper = new PPEHelper();
                }
            }
        }
        return ppeHelper;
    }

    private PPEHelper() {
    }

    /**
     * Returns "" when the switch is off or the stored string is null, so the result is never null.
     */
    public String getNatureIdPpeValue(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("zeus_com.zaltatro.saas.video_douyin_sdk_env_sp", Context.MODE_PRIVATE);
        boolean ppeMode = sharedPreferences.getBoolean("nature_id_ppe_mode", false);
        if (!ppeMode) {
            return "";
        }
        String ppeString = sharedPreferences.getString("nature_id_ppe_string_mode", "");
        return ppeString == null ? "" : ppeString;
    }

    /**
     * Null here means the switch is off; when it is on, a missing or null string falls back to the
     * default "ppe_douyinsdk_tob".
     */
    public String getParamsFetcherPPEValue(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("zeus_com.zaltatro.saas.video_douyin_sdk_env_sp", Context.MODE_PRIVATE);
        boolean ppeMode = sharedPreferences.getBoolean("params_fetcher_ppe_mode", false);
        if (!ppeMode) {
            return null;
        }
        String ppeString = sharedPreferences.getString("parems_fetcher_ppe_string_mode", "ppe_douyinsdk_tob");
        return ppeString == null ? "ppe_douyinsdk_tob" : ppeString;
    }

    /**
     * Returns null when the switch is off, otherwise a new map with exactly two header entries:
     * x-tt-env set to the stored value, and x-use-ppe set to "1".
     */
    public Map<String, String> getPPEHeader(Context context) {
        String ppeString = getParamsFetcherPPEValue(context);
        if (ppeString == null) {
            return null;
        }
        Map<String, String> requestHeader = new HashMap<>();
        requestHeader.put("x-tt-env", ppeString);
        requestHeader.put("x-use-ppe", "1");
        return requestHeader;
    }

    /**
     * Defaults to false when the key was never written.
     */
    public boolean getIsInitLive(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("zeus_com.zaltatro.saas.video_douyin_sdk_env_sp", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("live_sdk_is_init_live", false);
    }
}
