/*
 * Wraps startService with a DowngradeChecker query. A true result from canStartService yields null
 * with no service started, and a false result forwards the intent to Context.startService.
 */
package com.xiaomi.push;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.ss.android.ugc.aweme.push.downgrade.DowngradeChecker;

public class er$_lancet {
    private er$_lancet() {}

    static ComponentName com_ss_android_ugc_aweme_push_downgrade_StartServiceLancet_startService(Context _context,
            Intent service) {
        if (_context == null || !(_context instanceof Context)) {
            return _context.startService(service);
        }

        return DowngradeChecker.canStartService(_context, service) ? null : _context.startService(service);
    }
}
