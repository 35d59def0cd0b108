/*
 * Holds only the static redirect BatteryHelper uses for its battery-service lookup.
 */
package com.bytedance.android.livesdk.performance;

import com.meituan.robust.ChangeQuickRedirect;

public final class BatteryHelper$1 {
    public static ChangeQuickRedirect patchRedirect;
}
