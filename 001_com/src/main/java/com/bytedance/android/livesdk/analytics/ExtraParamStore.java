/*
 * Holds one process-wide map from a link-mic id joined with a user id to an offer id. The instance
 * is created lazily under a class lock. Callers store entries through putParam and read the public
 * params map directly.
 */
package com.bytedance.android.livesdk.analytics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public final class ExtraParamStore {
    public static ChangeQuickRedirect quickRedirect;
    public static ExtraParamStore instance;
    public Map<String, String> params = new HashMap<>();

    private ExtraParamStore() {
    }

    public static ExtraParamStore getInstance() {
        synchronized (ExtraParamStore.class) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 34612);
            if (result.isSupported) {
                return (ExtraParamStore) result.result;
            }
            if (instance == null) {
                instance = new ExtraParamStore();
            }
            return instance;
        }
    }

    public final void putParam(long linkmicId, String userId, String offerId) {
        if (PatchProxy.proxy(new Object[]{new Long(linkmicId), userId, offerId}, this, quickRedirect, false, 34613).isSupported) {
            return;
        }
        // The key is the decimal id followed directly by the user id, e.g. 42 and "u7" give
        // "42u7"; a null userId appends the text "null", and a repeated key replaces the old offer
        // id.
        this.params.put(String.valueOf(linkmicId) + userId, offerId);
    }
}
