/*
 * Tells whether two epoch-millisecond instants fall on the same calendar day in the default time
 * zone by loading each into its own Calendar and comparing day of year and year.
 */
package com.bytedance.android.livesdk.activityk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Calendar;
import java.util.Date;

public final class DateUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isSameDay(long firstMillis, long secondMillis) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {new Long(firstMillis), new Long(secondMillis)}, null, changeQuickRedirect, true, 17438);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Calendar instance = Calendar.getInstance();
        Calendar instance2 = Calendar.getInstance();
        instance.setTime(new Date(firstMillis));
        instance2.setTime(new Date(secondMillis));
        // 6 is Calendar.DAY_OF_YEAR, 1 is Calendar.YEAR
        if (instance.get(6) != instance2.get(6) || instance.get(1) != instance2.get(1)) {
            // Example: 23:59 and 00:01 the next day differ in day of year, so false; 1 January of
            // two years share day 1 but differ in year, so also false.
            return false;
        }
        return true;
    }
}
