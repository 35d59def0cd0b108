/*
 * Gates startService on DowngradeChecker. A true answer from canStartService makes the hook return
 * null without starting anything; a false answer passes the intent on to Context.startService.
 */
package com.xiaomi.mipush.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.ss.android.ugc.aweme.push.downgrade.DowngradeChecker;

public class ac$_lancet {
    private ac$_lancet() {}

    static ComponentName com_ss_android_ugc_aweme_push_downgrade_StartServiceLancet_startService(Context _context,
            Intent service) {
        if (_context == null || !(_context instanceof Context)) {
            return _context.startService(service);
        }

        return DowngradeChecker.canStartService(_context, service) ? null : _context.startService(service);
    }
}
