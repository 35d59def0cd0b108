/*
 * Routes Context.startService through DowngradeChecker, which can stop the start.
 */
package com.meizu.cloud.pushsdk.platform.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.ss.android.ugc.aweme.push.downgrade.DowngradeChecker;

public class PlatformService$_lancet {
    private PlatformService$_lancet() {}

    static ComponentName com_ss_android_ugc_aweme_push_downgrade_StartServiceLancet_startService(Context context, Intent intent) {
        if (context == null || !(context instanceof Context)) {
            return context.startService(intent);
        }
        // An intercepted start returns null and starts nothing. startService itself also returns
        // null when the service does not exist, so null already means "not started".
        if (DowngradeChecker.shouldIntercept(context, intent)) {
            return null;
        }
        return context.startService(intent);
    }
}
