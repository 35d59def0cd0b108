/*
 * Adapts the EventCallback interface to OfficialInteractionFragment.forwardEvent. Each event name,
 * category, label and JSON extra is passed along together with the DataCenter captured at
 * construction.
 */
package com.bytedance.android.livesdk.chatroom.official;

import com.bytedance.android.livesdkapi.event.callback.EventCallback;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public final class EventForwardListener implements EventCallback {
    public static ChangeQuickRedirect changeRedirect;
    private final OfficialInteractionFragment fragment;
    /**
     * Captured once and handed over with every forwarded event, so all events from this listener
     * share the same DataCenter.
     */
    private final DataCenter dataCenter;

    EventForwardListener(OfficialInteractionFragment officialInteractionFragment, DataCenter dataCenter) {
        this.fragment = officialInteractionFragment;
        this.dataCenter = dataCenter;
    }

    @Override
    public final void onEvent(String event, String category, String label, JSONObject extra) {
        if (!PatchProxy.proxy(new Object[]{event, category, label, extra}, this, changeRedirect, false, 19824).isSupported) {
            this.fragment.forwardEvent(this.dataCenter, event, category, label, extra);
        }
    }
}
