package com.bytedance.android.live.core.verify.utils;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.business.IHostAliYunVerifyProxy;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The live SDK's certification helpers. So far: whether the host's face verification can be used.
 */
public final class VerifyUtils {
    public static ChangeQuickRedirect patchRedirect;

    private VerifyUtils() {
    }

    /** True when the host registered no face verification, or turned it off. */
    public static boolean isUnavailable() {
        IHostAliYunVerifyProxy proxy = ServiceManager.getService(IHostAliYunVerifyProxy.class);
        return proxy == null || !proxy.isEnabled();
    }
}
