/*
 * Formats counts of seconds as minute:second clock strings and millisecond times as dates. It also
 * estimates server time by adding a stored offset to the device clock. setServerTimeOffset stores
 * the offset that getServerTime reads, and the field is volatile so a value set on one thread is
 * seen by the others. The clock formats differ only in padding: formatDuration and formatClock pad
 * minutes and seconds to two digits, while formatDurationCompact pads seconds only.
 */
package com.bytedance.android.livesdk.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
    public static ChangeQuickRedirect redirect;
    /**
     * Built with the device's default locale and time zone, so formatDate gives the calendar day
     * in the local zone.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    /**
     * Milliseconds added to System.currentTimeMillis(). It stays 0 until setServerTimeOffset is
     * called, and until then getServerTime equals the device clock.
     */
    private static volatile long serverTimeOffset = 0;

    private TimeUtils() {
    }

    public static long getServerTime() {
        ChangeQuickRedirect changeQuickRedirect = redirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 38920);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        return System.currentTimeMillis() + serverTimeOffset;
    }

    public static void setServerTimeOffset(long serverTimeOffset2) {
        serverTimeOffset = serverTimeOffset2;
    }

    public static String formatDuration(long count) {
        ChangeQuickRedirect changeQuickRedirect = redirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(count)}, null, changeQuickRedirect, true, 38918);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        StringBuilder sb = new StringBuilder();
        // Minutes are not capped at 59 and there is no hour field: 125 gives "02:05" and 3725
        // gives "62:05".
        long minutes = count / 60;
        long remainingSeconds = count - (60 * minutes);
        if (minutes < 10) {
            sb.append("0");
        }
        sb.append(minutes);
        sb.append(":");
        if (remainingSeconds < 10) {
            sb.append("0");
        }
        sb.append(remainingSeconds);
        return sb.toString();
    }

    public static String formatDate(long time) {
        ChangeQuickRedirect changeQuickRedirect = redirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(time)}, null, changeQuickRedirect, true, 38921);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return dateFormat.format(new Date(time));
    }

    /** {@link #formatClock} under the name that the record preview's played time uses. */
    public static String formatTime(long seconds) {
        return formatClock(seconds);
    }

    public static String formatClock(long seconds) {
        ChangeQuickRedirect changeQuickRedirect = redirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(seconds)}, null, changeQuickRedirect, true, 38923);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        long minutes = seconds / 60;
        // Gives the same output as formatDuration for non-negative input, using % instead of
        // subtraction: 9 gives "00:09".
        long remainingSeconds = seconds % 60;
        String minutesText = minutes < 10 ? "0" + minutes : String.valueOf(minutes);
        String secondsText = remainingSeconds < 10 ? "0" + remainingSeconds : String.valueOf(remainingSeconds);
        StringBuilder sb = new StringBuilder();
        sb.append(minutesText);
        sb.append(":");
        sb.append(secondsText);
        return sb.toString();
    }

    public static String formatDurationCompact(long seconds) {
        ChangeQuickRedirect changeQuickRedirect = redirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(seconds)}, null, changeQuickRedirect, true, 38924);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        StringBuilder sb = new StringBuilder();
        long minutes = seconds / 60;
        long remainingSeconds = seconds - (60 * minutes);
        // Minutes print without padding: 65 gives "1:05" and 600 gives "10:00".
        sb.append(minutes);
        sb.append(":");
        if (remainingSeconds < 10) {
            sb.append("0");
        }
        sb.append(remainingSeconds);
        return sb.toString();
    }
}
