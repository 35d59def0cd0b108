/*
 * Handles a JS bridge call that asks for the DOU+ entry of the current room's anchor, then either
 * opens it or shows a hint toast. invoke looks up the DouPlusService and the current Room and
 * sends an asynchronous request keyed by the anchor's sec UID, the room id and the page's
 * enter_from. The reply comes back through DouPlusEntryCallback, which calls
 * onDouPlusDataRefreshed. invoke returns null on every path, so the JS side gets no result from
 * the call itself. While the entry page is open, its show and dismiss events switch an
 * ActiveIdRegistry id on and off.
 */
package com.bytedance.android.livesdk.jsbridge.methods;

import com.bytedance.android.live.base.model.douplus.DouPlusEntryInfo;
import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.live.room.RoomService2;
import com.bytedance.android.live.services.ServiceManager;
import com.bytedance.android.livesdk.ActiveIdRegistry;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.douplus.DouPlusEntryListener;
import com.bytedance.android.livesdkapi.douplus.DouPlusService;
import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.ies.bridge.method.AbstractTypedJsMethod;
import com.bytedance.ies.bridge.method.BridgeContext;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests the DOU+ entry for the current room's anchor and opens it when available.
 */
public final class DouPlusEntryMethod extends AbstractTypedJsMethod<DouPlusEntryMethod.DouPlusParams, Object> {

    /** Patch. */
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final Object invoke(final DouPlusParams params, final BridgeContext context) throws Exception {
        // A supporting Robust patch replaces the whole call and its result is returned as is.
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{params, context}, this, patchRedirect, false, 32124);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // Without the service the call ends silently, with no request and no toast.
        DouPlusService douPlusService = ServiceManager.get(DouPlusService.class);
        if (douPlusService == null) {
            return null;
        }
        RoomService2 roomService = ServiceManager.get(RoomService2.class);
        Room room = roomService.getCurrentRoom();
        if (room == null) {
            return null;
        }
        // The request uses the room author's sec UID, not params.secAnchorId, which is only put
        // into the open parameters later. The service is fetched again here, while the instance
        // captured by the callback is the one used to open the entry.
        ServiceManager.get(DouPlusService.class).requestDouPlusEntry(
            room.author().getSecUid(),
            room.getId(),
            params.enterFrom,
            new DouPlusEntryCallback(this, context, params, douPlusService));
        return null;
    }

    /**
     * Runs when DouPlusEntryCallback receives the reply. It opens the entry page when the reply
     * has one, and otherwise chooses between two toasts.
     */
    void onDouPlusDataRefreshed(BridgeContext bridgeContext, DouPlusParams params,
        DouPlusService douPlusService, DouPlusEntryInfo data) {
        if (patchRedirect != null) {
            boolean isSupport = PatchProxy.proxy(new Object[]{bridgeContext, params, douPlusService, data}, this, patchRedirect, false, 32123).isSupported;
            if (isSupport) {
                return;
            }
        }
        // Null data and hasDouPlusEntry false take the same path and fall through to the toasts.
        if (data != null && data.hasDouPlusEntry) {
            DouPlusEntryListener listener = new DouPlusEntryListener() {
                public static ChangeQuickRedirect patchRedirect;

                // Each listener acquires its own id when it is created, so onShow and onDismiss
                // activate and deactivate that same id.
                private int activeId = ActiveIdRegistry.acquireId();

                @Override
                public void onShow() {
                    if (patchRedirect != null) {
                        boolean isSupport = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 32122).isSupported;
                        if (isSupport) {
                            return;
                        }
                    }
                    ActiveIdRegistry.activate(activeId);
                }

                @Override
                public void onDismiss() {
                    if (patchRedirect != null) {
                        boolean isSupport = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 32121).isSupported;
                        if (isSupport) {
                            return;
                        }
                    }
                    ActiveIdRegistry.deactivate(activeId);
                }
            };
            // String.valueOf turns a missing sec_anchor_id into the text "null" and does not
            // throw.
            Map<String, String> map = new HashMap<>();
            map.put("is_live", "1");
            map.put("scene", "dou_plus");
            map.put("sec_anchor_id", String.valueOf(params.secAnchorId));
            douPlusService.openDouPlusEntry(bridgeContext.context, map, data.douPlusEntry, listener);
            return;
        }
        // No entry available: the hint depends on whether the network is up.
        if (NetworkUtils.isNetworkAvailable(bridgeContext.context)) {
            ToastUtils.showToast(2131570754);
            return;
        }
        ToastUtils.showToast(2131572450);
    }

    /**
     * Gson-mapped JS arguments. Each field stays null when the page leaves its key out.
     */
    static final class DouPlusParams {
        @SerializedName("sec_anchor_id")
        String secAnchorId;
        @SerializedName("enter_from")
        String enterFrom;
    }
}
