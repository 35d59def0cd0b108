// Stands in for the host app's HostAppImpl (not in the tree): toasts, and log events handed to the
// host's event log (IHostLog) when the host gave one.
package com.ss.android.ugc.aweme.live.livehostimpl;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.foundation.IHostApp;
import com.bytedance.android.livehostapi.foundation.provider.IHostAppInfo;
import com.bytedance.android.livehostapi.platform.IHostLog;

import java.util.Map;

public final class HostAppImpl implements IHostAppInfo, IHostApp {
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
}
