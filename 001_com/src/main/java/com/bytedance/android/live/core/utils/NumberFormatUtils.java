/*
 * Formats counts as short strings with a "w" suffix. formatCount delegates to UiUtils.formatCount,
 * and formatCountCompact divides by 10000 and passes the quotient to
 * TextFormatUtils.formatDecimal.
 */
package com.bytedance.android.live.core.utils;

import com.bytedance.android.live.uikit.util.UiUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class NumberFormatUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String formatCount(long j) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Long.valueOf(j)}, null, changeQuickRedirect, true, 8028);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return UiUtils.formatCount(j, "w");
    }

    public static String formatCountCompact(long j) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Long.valueOf(j)}, null, changeQuickRedirect, true, 8025);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Below 10000 the raw digits are returned, negatives included, so 9999 gives "9999". From
        // 10000 up the value is divided by 10000, so 12345 gives formatDecimal(1.2345) plus "w".
        // The branch for one million and above does the same, so 2500000 gives
        // formatDecimal(250.0) plus "w".
        if (j < 10000) {
            return String.valueOf(j);
        }
        if (j < 1000000) {
            StringBuilder sb = new StringBuilder();
            double d = (double) j;
            Double.isNaN(d);
            sb.append(TextFormatUtils.formatDecimal(Double.valueOf((d * 1.0d) / 10000.0d)));
            sb.append("w");
            return sb.toString();
        }
        StringBuilder sb2 = new StringBuilder();
        double d2 = (double) j;
        Double.isNaN(d2);
        sb2.append(TextFormatUtils.formatDecimal(Double.valueOf((d2 * 1.0d) / 10000.0d)));
        sb2.append("w");
        return sb2.toString();
    }
}
