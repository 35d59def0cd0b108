/*
 * Routes a startService call through DowngradeChecker. When canStartService reports true for this
 * context and intent, null is returned and no service is started; otherwise the intent goes to
 * Context.startService.
 */
package com.xiaomi.mipush.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.ss.android.ugc.aweme.push.downgrade.DowngradeChecker;

public class PushMessageHandler$_lancet {
    private PushMessageHandler$_lancet() {}

    static ComponentName com_ss_android_ugc_aweme_push_downgrade_StartServiceLancet_startService(Context _context,
            Intent service) {
        if (_context == null || !(_context instanceof Context)) {
            return _context.startService(service);
        }

        return DowngradeChecker.canStartService(_context, service) ? null : _context.startService(service);
    }
}
