/*
 * Intercepts startService through DowngradeChecker. If canStartService returns true for the
 * context and intent, the hook returns null and starts nothing; otherwise it delegates to
 * Context.startService.
 */
package com.xiaomi.push;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.ss.android.ugc.aweme.push.downgrade.DowngradeChecker;

public class eq$_lancet {
    private eq$_lancet() {}

    static ComponentName com_ss_android_ugc_aweme_push_downgrade_StartServiceLancet_startService(Context _context,
            Intent service) {
        if (_context == null || !(_context instanceof Context)) {
            return _context.startService(service);
        }

        return DowngradeChecker.canStartService(_context, service) ? null : _context.startService(service);
    }
}
