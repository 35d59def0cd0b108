/*
 * Turns timestamps into relative phrases or calendar dates and checks whether a timestamp falls on
 * the current day. Both of these share one yyyy-MM-dd formatter. SimpleDateFormat is not
 * thread-safe, so each use of that formatter happens inside a block synchronized on it.
 */
package com.bytedance.android.live.core.utils;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class TimeUtils {
    public static ChangeQuickRedirect patchRedirect;
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public static long getElapsedMillis() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 8145);
        // The value comes from System.nanoTime, so it rises monotonically and has no relation to
        // wall-clock time; only the difference between two calls means anything.
        return proxy.isSupported ? ((Long) proxy.result).longValue() : System.nanoTime() / 1000000;
    }

    public static String formatRelativeTime(Context context, long timeMillis) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, new Long(timeMillis)}, null, patchRedirect, true, 8139);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Elapsed time is measured against the wall clock, so a timestamp in the future gives a
        // negative value and takes the first branch.
        long elapsedMillis = System.currentTimeMillis() - timeMillis;
        if (elapsedMillis <= 60000) {
            return context.getString(2131570219);
        }
        if (elapsedMillis <= 3600000) {
            // Integer division truncates, so 150000 ms gives 2 minutes, and that count also
            // selects the plural form.
            int minutes = (int) (elapsedMillis / 60000);
            return context.getResources().getQuantityString(2131820577, minutes, new Object[]{Integer.valueOf(minutes)});
        } else if (elapsedMillis <= 86400000L) {
            int hours = (int) (elapsedMillis / 3600000);
            return context.getResources().getQuantityString(2131820575, hours, new Object[]{Integer.valueOf(hours)});
        } else {
            // Anything older than one day shows the absolute date in the default time zone.
            synchronized (dateFormat) {
                return dateFormat.format(new Date(timeMillis));
            }
        }
    }

    public static boolean isSameDay(long j) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(j)}, null, patchRedirect, true, 8142);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        synchronized (dateFormat) {
            // Two instants count as the same day when their yyyy-MM-dd strings in the default time
            // zone match.
            return dateFormat.format(new Date(j)).equals(dateFormat.format(new Date()));
        }
    }
}
