/*
 * Adapts EventCallback to the fragment. Each event, with its category, label and JSON extra, is
 * passed to onInteractionEvent together with the DataCenter captured at construction.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.bytedance.android.livesdkapi.event.callback.EventCallback;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public final class EventForwarder implements EventCallback {
    public static ChangeQuickRedirect patchRedirect;
    private final AbsInteractionFragment fragment;
    private final DataCenter dataCenter;

    EventForwarder(AbsInteractionFragment absInteractionFragment, DataCenter dataCenter) {
        this.fragment = absInteractionFragment;
        this.dataCenter = dataCenter;
    }

    @Override
    public final void onEvent(String event, String category, String label, JSONObject extra) {
        if (!PatchProxy.proxy(new Object[]{event, category, label, extra}, this, patchRedirect, false, 21119).isSupported) {
            // The DataCenter is added as the first argument, so the fragment receives the data
            // context along with the event. The four event values are passed through exactly as
            // received.
            this.fragment.onInteractionEvent(this.dataCenter, event, category, label, extra);
        }
    }
}
