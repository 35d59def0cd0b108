/*
 * Builds the injector that fills a request's parameter map with common parameters. When a network
 * service is registered, the map goes to that service's putCommonParams. Otherwise a fallback
 * writes an SDK version and the system locale, and also a fake region taken from a test setting
 * once settings are initialized.
 */
package com.bytedance.android.livesdk.feed.network;

import android.content.res.Resources;

import com.bytedance.android.live.core.setting.CoreSettingKeys;
import com.bytedance.android.live.core.setting.SettingsFacade;
import com.bytedance.android.live.network.api.INetworkService;
import com.bytedance.android.live.service.ServiceManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

public final class CommonParamsProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static ParamsInjector create() {
        // A patch that reports isSupported supplies the injector instead, so a new anonymous
        // injector is built only when no patch handles the call.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 28205);
        if (proxyResult.isSupported) {
            return (ParamsInjector) proxyResult.result;
        }
        return new ParamsInjector() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void addCommonParams(Map<String, String> map) {
                if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 28204).isSupported) {
                    return;
                }
                // The service is looked up on every call and not cached, so an injector made
                // before the service is registered starts using it once it exists.
                if (ServiceManager.getService(INetworkService.class) == null) {
                    // Without a network service, fill in the default parameters directly
                    if (!PatchProxy.proxy(new Object[]{map}, null, CommonParamsProvider.changeQuickRedirect, true, 28206).isSupported) {
                        // The setting value indexes this five-entry array, so a setting of 2 gives
                        // regions[2].
                        String[] regions = {"CN", "MR", "SA", "FR", "AE"};
                        map.put("webcast_sdk_version", "1670");
                        map.put("webcast_locale", Resources.getSystem().getConfiguration().locale.toString());
                        // fake_region is written only after settings are initialized; before that
                        // the map keeps whatever it already had for that key.
                        if (SettingsFacade.isInitialized()) {
                            int intValue = CoreSettingKeys.TEST_FAKE_REGION.getValue().intValue();
                            // Values outside 0..4, such as -1 or 5, store an empty string instead
                            // of indexing past the array.
                            if (intValue < 0 || intValue >= 5) {
                                map.put("fake_region", "");
                            } else {
                                map.put("fake_region", regions[intValue]);
                            }
                        }
                    }
                    // The early return keeps the fallback path away from the service call below,
                    // which would otherwise run on a null service.
                    return;
                }
                ServiceManager.getService(INetworkService.class).putCommonParams(map);
            }
        };
    }

    public interface ParamsInjector {
        void addCommonParams(Map<String, String> map);
    }
}
