/*
 * Forwards each IHostApp call to the wrapped host app when one was given, and otherwise falls
 * back: system toasts go to Android's Toast, both centerToast forms reuse that system toast, and
 * log events and the bind-phone request are only logged. The getters return null or an empty
 * string instead. The wrapped reference is fixed at construction and may be null, so every method
 * checks it first.
 */
package com.bytedance.android.livesdk;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.bytedance.android.live.core.log.LiveLogger;
import com.bytedance.android.livehostapi.foundation.IHostApp;
import com.bytedance.android.livehostapi.foundation.callback.BindMobileCallback;

import java.util.Map;

/**
 * The host app as the live SDK holds it (HostDelegateImpl): each call goes to the host's app; when
 * the host handed none, toasts are the system's and the rest is logged and dropped.
 */
public final class HostAppWrapper implements IHostApp {
    /**
     * May be null; being final, the choice between host and fallback holds for the wrapper's whole
     * life.
     */
    private final IHostApp hostApp;

    public HostAppWrapper(IHostApp hostApp) {
        this.hostApp = hostApp;
    }

    @Override
    public void systemToast(Context context, String message, int duration) {
        // With no host and a null context, nothing is shown.
        if (hostApp != null) {
            hostApp.systemToast(context, message, duration);
        } else if (context != null) {
            Toast.makeText(context, message, duration).show();
        }
    }

    @Override
    public void centerToast(Context context, String message, int duration) {
        if (hostApp != null) {
            hostApp.centerToast(context, message, duration);
        } else {
            systemToast(context, message, duration);
        }
    }

    @Override
    public void centerToast(Context context, String message, int duration, boolean withIcon) {
        if (hostApp != null) {
            hostApp.centerToast(context, message, duration, withIcon);
        } else {
            // withIcon is dropped in the fallback, which shows a plain system toast.
            systemToast(context, message, duration);
        }
    }

    @Override
    public void sendHostLogEvent(String event, Map<String, String> params) {
        if (hostApp != null) {
            hostApp.sendHostLogEvent(event, params);
        } else {
            // Only the event name is logged; params are discarded.
            LiveLogger.i("HostApp", "no host app for " + event);
        }
    }

    @Override
    public void startBindMobileFullFragment(Activity activity, String enterFrom, String source, BindMobileCallback callback) {
        if (hostApp != null) {
            hostApp.startBindMobileFullFragment(activity, enterFrom, source, callback);
        } else {
            // The callback is not invoked on this path.
            LiveLogger.i("HostApp", "no host app to bind a phone");
        }
    }

    @Override
    public Activity getCurrentActivity() {
        // Returns null whenever no host app was given, so callers must handle null.
        return hostApp == null ? null : hostApp.getCurrentActivity();
    }

    @Override
    public String getAudioAccessibilityServiceName() {
        return hostApp == null ? "" : hostApp.getAudioAccessibilityServiceName();
    }

    @Override
    public com.bytedance.android.livehostapi.foundation.b.HostWebViewHolder createHostWebViewHolder(Activity activity) {
        return hostApp == null ? null : hostApp.createHostWebViewHolder(activity);
    }
}
