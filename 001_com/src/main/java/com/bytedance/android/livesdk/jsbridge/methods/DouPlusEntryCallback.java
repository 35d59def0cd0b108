/*
 * Carries the asynchronous DOU+ entry reply back to DouPlusEntryMethod. invoke builds one instance
 * per request and captures the bridge context, parameters and service. onChanged2 then hands those
 * to onDouPlusDataRefreshed, together with the received data cast to DouPlusEntryInfo.
 */
package com.bytedance.android.livesdk.jsbridge.methods;

import com.bytedance.android.live.base.model.douplus.DouPlusEntryInfo;
import com.bytedance.android.livesdk.observable.Observer2;
import com.bytedance.android.livesdk.jsbridge.methods.DouPlusEntryMethod.DouPlusParams;
import com.bytedance.android.livesdkapi.douplus.DouPlusService;
import com.bytedance.ies.bridge.method.BridgeContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Receives the DOU+ entry result and hands it back to {@link DouPlusEntryMethod}.
 */
public final class DouPlusEntryCallback implements Observer2 {

    /** Patch. */
    public static ChangeQuickRedirect patchRedirect;

    private final DouPlusEntryMethod method;

    private final BridgeContext bridgeContext;

    private final DouPlusParams params;

    private final DouPlusService douPlusService;

    DouPlusEntryCallback(DouPlusEntryMethod method, BridgeContext bridgeContext,
        DouPlusParams params, DouPlusService douPlusService) {
        this.method = method;
        this.bridgeContext = bridgeContext;
        this.params = params;
        this.douPlusService = douPlusService;
    }

    @Override
    public final void onChanged2(Object data) {
        // When a Robust patch redirect is installed and supports this method, the patched body
        // runs instead and this one returns early.
        if (patchRedirect != null) {
            boolean isSupport = PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 32120).isSupported;
            if (isSupport) {
                return;
            }
        }
        // Data must be a DouPlusEntryInfo or null. A null reply goes through unchanged and leads
        // to a hint toast instead of the entry page.
        method.onDouPlusDataRefreshed(bridgeContext, params, douPlusService, (DouPlusEntryInfo) data);
    }
}
