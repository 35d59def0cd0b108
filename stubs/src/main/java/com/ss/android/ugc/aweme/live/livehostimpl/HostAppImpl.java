// Stands in for the host app's HostAppImpl (not in the tree): toasts, log events handed to the
// host's event log (IHostLog) when the host gave one, and the activity on top (the last one resumed
// and not yet paused), a plain web view of its own for a live page (HostWebViewHolderImpl); it has no
// phone binding page (a bind asked for ends unbound).
package com.ss.android.ugc.aweme.live.livehostimpl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Toast;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.foundation.IHostApp;
import com.bytedance.android.livehostapi.foundation.callback.BindMobileCallback;
import com.bytedance.android.livehostapi.foundation.provider.IHostAppInfo;
import com.bytedance.android.livehostapi.platform.IHostLog;
import com.bytedance.ies.ugc.appcontext.AppContextManager;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class HostAppImpl implements IHostAppInfo, IHostApp {
    private volatile WeakReference<Activity> top = new WeakReference<>(null);

    public HostAppImpl() {
        Context context = AppContextManager.INSTANCE.getApplicationContext();
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                public void onActivityResumed(Activity activity) {
                    top = new WeakReference<>(activity);
                }

                public void onActivityPaused(Activity activity) {
                    if (top.get() == activity) {
                        top = new WeakReference<>(null);
                    }
                }

                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                public void onActivityStarted(Activity activity) {
                }

                public void onActivityStopped(Activity activity) {
                }

                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                public void onActivityDestroyed(Activity activity) {
                }
            });
        }
    }

    @Override
    public Activity getCurrentActivity() {
        return top.get();
    }

    @Override
    public void systemToast(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    @Override
    public void centerToast(Context context, String message, int duration) {
        Toast toast = Toast.makeText(context, message, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public void centerToast(Context context, String message, int duration, boolean withIcon) {
        centerToast(context, message, duration);
    }

    @Override
    public void sendHostLogEvent(String event, Map<String, String> params) {
        IHostLog log = ServiceManager.getService(IHostLog.class);
        if (log != null) {
            log.logEvent(event, params);
        }
    }

    @Override
    public com.bytedance.android.livehostapi.foundation.b.HostWebViewHolder createHostWebViewHolder(Activity activity) {
        return activity == null ? null : new HostWebViewHolderImpl(activity);
    }

    /** The stand-in host has no phone binding page: no number gets bound. */
    @Override
    public void startBindMobileFullFragment(Activity activity, String enterFrom, String source, BindMobileCallback callback) {
        if (callback != null) {
            callback.onBindFail();
        }
    }
}
