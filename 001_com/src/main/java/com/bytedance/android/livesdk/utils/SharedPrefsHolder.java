/*
 * Lazily opens the preferences store named "xi_gua_live_sp" through KevaPreferences, with the host
 * context and private mode 0. Every later call returns the same instance, unless a patch supplies
 * another.
 */
package com.bytedance.android.livesdk.utils;

import android.content.SharedPreferences;

import com.bytedance.android.live.service.HostContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.keva.KevaPreferences;

public final class SharedPrefsHolder {
    public static ChangeQuickRedirect redirect;
    /**
     * Cached after the first getPrefs call and never reset in this class.
     */
    private static SharedPreferences prefs;

    public static SharedPreferences getPrefs() {
        ChangeQuickRedirect changeQuickRedirect = redirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 38825);
        if (proxy.isSupported) {
            return (SharedPreferences) proxy.result;
        }
        if (prefs == null) {
            prefs = KevaPreferences.getSharedPreferences(HostContext.getContext(), "xi_gua_live_sp", 0);
        }
        return prefs;
    }
}
