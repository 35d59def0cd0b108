/*
 * Routes log calls by Android priority to the com.ss.b.a.a class. Plain messages go through
 * log(int, String, String), which maps VERBOSE through ERROR to one method each. Throwable calls
 * go through logWithThrowable to the private logThrowable, which handles only WARN and ERROR. The
 * many short alias methods just fix the priority and forward to these paths. Most methods first
 * ask PatchProxy whether a Robust patch takes over; the aliases skip that check but reach it in
 * the methods they call.
 */
package com.bytedance.android.live.core.log;

import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LiveLogger {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void log(int priority, String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{priority, tag, msg}, null, changeQuickRedirect, true, 6760).isSupported) {
            return;
        }
        switch (priority) {
            case Log.VERBOSE:
                com.ss.b.a.a.a(tag, msg);
                break;
            case Log.DEBUG:
                com.ss.b.a.a.b(tag, msg);
                break;
            case Log.INFO:
                com.ss.b.a.a.c(tag, msg);
                break;
            case Log.WARN:
                com.ss.b.a.a.d(tag, msg);
                break;
            case Log.ERROR:
                com.ss.b.a.a.e(tag, msg);
                break;
            // ASSERT and any other value, e.g. 0, reach no method, so the line is dropped.
            case Log.ASSERT:
            default:
                break;
        }
    }

    /** An INFO line, as several callers log. */
    public static void log(String tag, String msg) {
        // No patch check of its own; the one in log(int, String, String) still applies.
        log(Log.INFO, tag, msg);
    }

    /** An INFO line, as the rank views log a click. */
    public static void logMessage(String tag, String msg) {
        log(Log.INFO, tag, msg);
    }

    /** An INFO line, under the name some callers use. */
    public static void i(String tag, String msg) {
        log(Log.INFO, tag, msg);
    }

    /**
     * Only forwards, so WARN and ERROR are the only priorities that produce output; INFO passed
     * here is dropped.
     */
    public static void logWithThrowable(int priority, String tag, String msg, Throwable e) {
        if (PatchProxy.proxy(new Object[]{priority, tag, msg, e}, null, changeQuickRedirect, true, 6758).isSupported) {
            return;
        }
        logThrowable(priority, tag, msg, e);
    }

    /**
     * The priority goes on unfiltered, unlike in log(int, String, String).
     */
    public static void logStackTrace(int priority, String tag, StackTraceElement[] elements) {
        if (PatchProxy.proxy(new Object[]{priority, tag, elements}, null, changeQuickRedirect, true, 6751).isSupported) {
            return;
        }
        com.ss.b.a.a.a(priority, tag, elements);
    }

    /**
     * Skips the priority switch: any priority, ASSERT included, goes straight to com.ss.b.a.a with
     * the message.
     */
    public static void logDirect(int priority, String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{priority, tag, msg}, null, changeQuickRedirect, true, 6762).isSupported) {
            return;
        }
        com.ss.b.a.a.a(priority, tag, msg);
    }

    private static void logThrowable(int priority, String tag, String msg, Throwable e) {
        if (PatchProxy.proxy(new Object[]{priority, tag, msg, e}, null, changeQuickRedirect, true, 6759).isSupported) {
            return;
        }
        // A null or empty message selects the call that takes only the tag and the throwable.
        final boolean emptyMsg = TextUtils.isEmpty(msg);
        switch (priority) {
            case Log.WARN:
                if (emptyMsg) {
                    com.ss.b.a.a.a(tag, e);
                } else {
                    com.ss.b.a.a.a(tag, msg, e);
                }
                break;
            case Log.ERROR:
                if (emptyMsg) {
                    com.ss.b.a.a.b(tag, e);
                } else {
                    com.ss.b.a.a.b(tag, msg, e);
                }
                break;
            // VERBOSE, DEBUG, INFO and ASSERT are dropped on this path.
            default:
                break;
        }
    }


    public static void warn(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 6750).isSupported) {
            return;
        }
        // Goes through the priority switch and lands on the WARN branch.
        log(Log.WARN, tag, msg);
    }

    public static void warn(String tag, String msg, Throwable e) {
        if (PatchProxy.proxy(new Object[]{tag, msg, e}, null, changeQuickRedirect, true, 6755).isSupported) {
            return;
        }
        logWithThrowable(Log.WARN, tag, msg, e);
    }

    public static void info(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 6754).isSupported) {
            return;
        }
        log(Log.INFO, tag, msg);
    }

    public static void debug(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 6763).isSupported) {
            return;
        }
        log(Log.DEBUG, tag, msg);
    }

    public static void error(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 6756).isSupported) {
            return;
        }
        log(Log.ERROR, tag, msg);
    }

    public static void error(String tag, String msg, Throwable e) {
        if (PatchProxy.proxy(new Object[]{tag, msg, e}, null, changeQuickRedirect, true, 6764).isSupported) {
            return;
        }
        // The message and the throwable both reach logThrowable; an empty message still logs the
        // throwable.
        logWithThrowable(Log.ERROR, tag, msg, e);
    }

    /** An error with no message of its own, under the name some callers use. */
    public static void logThrowable(String tag, Throwable e) {
        // Traced: error(tag, e) passes a null message at ERROR, so the throwable-only branch of
        // logThrowable runs.
        error(tag, e);
    }

    /** The same as logThrowable(tag, e), under the name the lucky box's error consumer uses. */
    public static void logException(String tag, Throwable e) {
        error(tag, e);
    }

    /** Logs {@code msg} with {@code e} as an error. */
    public static void logThrowable(String tag, String msg, Throwable e) {
        // Calls the private four-argument logThrowable directly, skipping the patch checks in
        // error and logWithThrowable but not its own.
        logThrowable(Log.ERROR, tag, msg, e);
    }

    /** The same as error(tag, msg, e), under the name some callers use. */
    public static void errorWithThrowable(String tag, String msg, Throwable e) {
        error(tag, msg, e);
    }

    public static void error(String tag, Throwable e) {
        if (PatchProxy.proxy(new Object[]{tag, e}, null, changeQuickRedirect, true, 6752).isSupported) {
            return;
        }
        // The null message makes logThrowable choose its throwable-only call.
        logWithThrowable(Log.ERROR, tag, null, e);
    }

    public static void warn(String tag, Throwable e) {
        if (PatchProxy.proxy(new Object[]{tag, e}, null, changeQuickRedirect, true, 6748).isSupported) {
            return;
        }
        // The same as error(tag, e) but at WARN, again with a null message.
        logWithThrowable(Log.WARN, tag, null, e);
    }
}
