/*
 * A stateless RxJava mapping function that converts each emitted Boolean through
 * SettingsCache.mapSettingFlag and is shared through INSTANCE.
 */
package com.bytedance.android.live.core.setting;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Function;

public final class SettingFlagMapper implements Function {
    public static ChangeQuickRedirect patchRedirect;
    static final Function INSTANCE = new SettingFlagMapper();

    private SettingFlagMapper() {
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 7583);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // A non-Boolean item throws ClassCastException, which RxJava's map operator routes to the
        // stream's error path.
        return SettingsCache.mapSettingFlag((Boolean) obj);
    }
}
