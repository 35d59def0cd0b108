package com.bytedance.android.live.core.verify.utils;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.business.IHostAliYunVerifyProxy;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.Observable;

import java.util.Map;

/**
 * The live SDK's certification helpers. So far: whether the host's face verification can be used.
 */
public final class VerifyUtils {
    public static ChangeQuickRedirect patchRedirect;

    private VerifyUtils() {
    }

    /** The certification request a page sends with the fields that it is handed (a JS bridge's submit). */
    public interface Request {
        Observable submit(Map map);
    }

    /** The certification request sent again with the fields of the liveness check that followed. */
    public interface RequestFunction {
        Observable request(Map map);
    }

    /** True when the host registered no face verification, or turned it off. */
    public static boolean isUnavailable() {
        IHostAliYunVerifyProxy proxy = ServiceManager.getService(IHostAliYunVerifyProxy.class);
        return proxy == null || !proxy.isEnabled();
    }
}
