/*
 * Static gate in front of android.util.Log. Each v, d, i, w and e overload first drops a null
 * message, then calls the matching Log method only when the shared level sLevel is at or below
 * that priority. The one-argument forms log under the "DYLogger" tag, the three-argument forms
 * also pass a Throwable, and the varargs forms join their arguments through formatMsgs. logDirect
 * skips the level check.
 */
package com.bytedance.android.dy.sdk.api.log;

import android.util.Log;

public class DYLogger {
    private static final String TAG = "DYLogger";

    /**
     * Every call shares this level, which starts at INFO, so verbose and debug output is held back
     * until setLogLevel or openDebugMode lowers it. For example, with sLevel at INFO (4) a d call
     * (DEBUG, 3) is dropped and a w call (WARN, 5) is printed.
     */
    private static int sLevel = Log.INFO;

    public static void setLogLevel(int level) {
        sLevel = level;
    }

    /**
     * True when the level is DEBUG or VERBOSE, which lets callers skip building debug strings.
     */
    public static boolean debug() {
        return sLevel <= Log.DEBUG;
    }

    public static void openDebugMode() {
        sLevel = Log.DEBUG;
    }

    public static void v(String msg) {
        v(TAG, msg);
    }

    public static void v(String className, String msg) {
        if (msg == null) {
            return;
        }
        if (sLevel <= Log.VERBOSE)
            Log.v(className, msg);
    }

    /**
     * The Throwable forms go on when the message or the throwable is non-null, so a null message
     * with an exception is still passed to Log.
     */
    public static void v(String className, String msg, Throwable throwable) {
        if (msg == null && throwable == null)
            return;
        if (sLevel <= Log.VERBOSE)
            Log.v(className, msg, throwable);
    }

    /**
     * A null varargs array is ignored, but null elements inside it are kept and formatMsgs writes
     * them out.
     */
    public static void v(String className, Object... msgs) {
        if (msgs == null) {
            return;
        }
        if (sLevel <= Log.VERBOSE)
            Log.v(className, formatMsgs(msgs));
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String className, String msg) {
        if (msg == null) {
            return;
        }
        if (sLevel <= Log.DEBUG)
            Log.d(className, msg);
    }

    public static void d(String className, String msg, Throwable throwable) {
        if (msg == null && throwable == null)
            return;
        if (sLevel <= Log.DEBUG)
            Log.d(className, msg, throwable);
    }

    public static void d(String className, Object... msgs) {
        if (msgs == null) {
            return;
        }
        if (sLevel <= Log.DEBUG)
            Log.d(className, formatMsgs(msgs));
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String className, String msg) {
        if (msg == null) {
            return;
        }
        if (sLevel <= Log.INFO)
            Log.i(className, msg);
    }
    public static void i(String className, String msg, Throwable throwable) {
        if (msg == null && throwable == null)
            return;
        if (sLevel <= Log.INFO)
            Log.i(className, msg, throwable);
    }
    public static void i(String className, Object... msgs) {
        if (msgs == null) {
            return;
        }
        if (sLevel <= Log.INFO)
            Log.i(className, formatMsgs(msgs));
    }

    public static void w(String msg) {
        w(TAG, msg);
    }

    public static void w(String className, String msg) {
        if (msg == null) {
            return;
        }
        if (sLevel <= Log.WARN) {
            Log.w(className, msg);
        }
    }

    public static void w(String className, String msg, Throwable throwable) {
        if (msg == null && throwable == null)
            return;
        if (sLevel <= Log.WARN)
            Log.w(className, msg, throwable);
    }

    public static void w(String className, Object... msgs) {
        if (msgs == null) {
            return;
        }
        if (sLevel <= Log.WARN)
            Log.w(className, formatMsgs(msgs));
    }

    /**
     * Logs at info priority whenever msg is non-null, whatever sLevel is, and uses the default tag
     * when className is null.
     */
    public static void logDirect(String className, String msg) {
        if (msg == null) {
            return;
        }
        if (className == null) {
            className = TAG;
        }
        Log.i(className, msg);
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String className, String msg) {
        if (msg == null) {
            return;
        }
        if (sLevel <= Log.ERROR)
            Log.e(className, msg);
    }

    public static void e(String className, String msg, Throwable throwable) {
        if (msg == null && throwable == null)
            return;
        if (sLevel <= Log.ERROR)
            Log.e(className, msg, throwable);
    }

    public static void e(String className, Object... msgs) {
        if (msgs == null) {
            return;
        }
        if (sLevel <= Log.ERROR)
            Log.e(className, formatMsgs(msgs));
    }

    /**
     * Appends each argument's toString() and then a space, and writes " null " for null elements.
     * For example, ("a", null, 3) gives "a  null  3 " with a trailing space.
     */
    private static String formatMsgs(Object...msgs) {
        if (msgs == null || msgs.length == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Object object : msgs) {
            if (object != null) {
                sb.append(object.toString());
            } else {
                sb.append(" null ");
            }
            sb.append(" ");
        }
        return sb.toString();
    }
}
