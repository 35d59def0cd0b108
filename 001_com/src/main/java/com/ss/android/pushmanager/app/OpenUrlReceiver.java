/*
 * Broadcast receiver that ignores null deliveries, logs at debug level, and for the open-URL
 * action reads the open_url extra and logs again. It starts nothing and sends no reply.
 */
package com.ss.android.pushmanager.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OpenUrlReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect redirectPatch;

    private OpenUrlReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // If the patch proxy reports the call as supported, the body is skipped entirely,
        // including the null checks and logging.
        if (PatchProxy.proxy(new Object[]{context, intent}, this, redirectPatch, false, 44311).isSupported) {
            return;
        }
        if (context == null || intent == null) {
            return;
        }
        Logger.debug();
        if ("com.ss.android.action.openurl".equals(intent.getAction())) {
            intent.getStringExtra("open_url");
            Logger.debug();
        }
    }
}
