package com.example.host;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.android.live.base.model.douplus.DouPlusEntryInfo;
import com.bytedance.android.livesdk.observable.Observer2;
import com.bytedance.android.livesdkapi.douplus.DouPlusEntryListener;
import com.bytedance.android.livesdkapi.service.DouPlusService;
import com.bytedance.applog.AppLog;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The host app's promotion service (the start-live promotion tool, the bridge's label events): every
 * room may be promoted at the host's page, and the events go to the host's analytics (AppLog), a V1
 * event with its label among its parameters.
 */
public class HostPromotion implements DouPlusService {
    /** The events logged, as "event" or "event/label". */
    final List<String> events = new CopyOnWriteArrayList<>();

    @Override
    public void requestDouPlusEntry(String secAnchorId, long roomId, String enterFrom, Observer2 callback) {
        DouPlusEntryInfo info = new DouPlusEntryInfo();
        info.hasDouPlusEntry = true;
        info.douPlusEntry = "host://promote?anchor=" + secAnchorId;
        new Handler(Looper.getMainLooper()).post(() -> callback.onChanged2(info));
    }

    @Override
    public void openDouPlusEntry(Context context, Map<String, String> params, String entry, DouPlusEntryListener listener) {
        System.out.println("[host] promotion page " + entry);
        listener.onShow();
    }

    @Override
    public void logEvent(boolean isV1, String event, String label, Map<String, String> params) {
        Bundle bundle = new Bundle();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                bundle.putString(param.getKey(), param.getValue());
            }
        }
        if (isV1 && label != null && !label.isEmpty()) {
            bundle.putString("label", label);
        }
        AppLog.onEventV3(event, bundle);
        events.add(label == null || label.isEmpty() ? event : event + "/" + label);
    }
}
