/*
 * Wraps a Context so callers can reach event-tracking calls through of(Context) or of(View). The
 * tracking methods only route their arguments to PatchProxy. trackUmengEvent forwards to
 * trackEventInternal with the type umeng, and neither that method nor trackEventWithExtra does
 * anything further unless a patch handles the call.
 */
package com.bytedance.android.livesdk.analytics;

import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONObject;

public final class EventTracker2 {
    public static ChangeQuickRedirect quickRedirect;
    private Context context;

    /**
     * Private, so instances come only from the of factories, and each call creates a new one.
     */
    private EventTracker2(Context context) {
        this.context = context;
    }

    public static EventTracker2 of(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, quickRedirect, true, 34639);
        if (result.isSupported) {
            return (EventTracker2) result.result;
        }
        return new EventTracker2(context);
    }

    public static EventTracker2 of(View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, quickRedirect, true, 34636);
        if (result.isSupported) {
            return (EventTracker2) result.result;
        }
        // Uses the view's own context, so the view must not be null.
        return of(view.getContext());
    }

    // Only gives a hot patch the chance to handle the event; nothing is tracked here otherwise.
    private void trackEventInternal(String eventType, String eventId, String label, long value, long ext_value) {
        PatchProxy.proxy(new Object[]{eventType, eventId, label, new Long(value), new Long(ext_value)}, this, quickRedirect, false, 34638);
    }

    public final void trackUmengEvent(String eventId, String label, long value, long ext_value) {
        // Returns early when a patch takes this call, so trackEventInternal is reached only when
        // no patch handles trackUmengEvent itself.
        if (PatchProxy.proxy(new Object[]{eventId, label, new Long(value), new Long(ext_value)}, this, quickRedirect, false, 34635).isSupported) {
            return;
        }
        trackEventInternal("umeng", eventId, label, value, ext_value);
    }

    // Only gives a hot patch the chance to handle the event; nothing is tracked here otherwise.
    public final void trackEventWithExtra(String eventId, String label, long value, long ext_value, JSONObject jsonObject) {
        PatchProxy.proxy(new Object[]{eventId, label, new Long(value), new Long(ext_value), jsonObject}, this, quickRedirect, false, 34637);
    }
}
