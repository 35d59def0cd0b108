/*
 * Static logging facade with two outputs: every v, d, i, w and e call first forwards to an
 * optional Callbacks hook, then writes to android.util.Log only when debug mode is on and the
 * level passes the threshold. openDebugMode switches debug mode on and lowers the threshold to
 * DEBUG, while setLogLevel moves the threshold alone. Messages arrive as a String, a String with
 * Throwable, or varargs joined by formatMsgs. logDirect skips both the hook and the gates, and st
 * logs part of the call stack through the verbose path.
 */
package com.bytedance.android.dy.sdk.api.log;

import android.util.Log;

public class DYLogger {
    private static final String TAG = "DYLogger";
    /**
     * Gate for all Android Log output from the level methods; only openDebugMode sets it, and
     * nothing here clears it.
     */
    private static boolean DEBUG = false;
    /**
     * Minimum Android Log priority that is printed, compared with <=, so the default INFO lets i,
     * w and e through but drops d and v.
     */
    private static int sLevel = Log.INFO;

    /**
     * When null, invokeCallbacks returns at once; otherwise it receives every level-method call
     * whatever DEBUG and sLevel are.
     */
    private static DYLogger.Callbacks callbacks = null;

    public static void setLogLevel(int level) {
        sLevel = level;
    }

    public static int getLogLevel() {
        return sLevel;
    }

    public static boolean debug() {
        // Depends only on the threshold, not on DEBUG, so it can be true while nothing reaches
        // Android Log.
        return sLevel <= Log.DEBUG;
    }

    public static void setCallbacks(DYLogger.Callbacks l) {
        callbacks = l;
    }

    /**
     * A null className becomes TAG and a null msg is replaced by the joined varargs. The String
     * overloads pass no varargs, so msgs is an empty array and a null msg reaches the callback as
     * an empty string; only a varargs overload called with a null array leaves it null.
     */
    private static void invokeCallbacks(
            int level,
            String className,
            String msg,
            Throwable throwable,
            Object... msgs) {
        // Reads the field once so the null check and the onLog call use the same object even if
        // setCallbacks runs in between.
        DYLogger.Callbacks current = callbacks;
        if (current == null) {
            return;
        }

        if (className == null) {
            className = TAG;
        }

        if (msg == null && msgs != null) {
            msg = formatMsgs(msgs);
        }

        current.onLog(level, className, msg, throwable);
    }


    public static void openDebugMode() {
        DEBUG = true;
        // The threshold goes to DEBUG, not VERBOSE, so v output still needs a
        // setLogLevel(Log.VERBOSE) call.
        setLogLevel(Log.DEBUG);
    }


    public static boolean isDebug() {
        return DEBUG;
    }

    public static void v(String msg) {
        v(TAG, msg);
    }

    public static void v(String className, String msg) {
        // The callback runs before the DEBUG, null and threshold checks, so it also sees messages
        // that Android Log never prints; every level method below follows this same order.
        invokeCallbacks(Log.VERBOSE, className, msg, null);
        if (!DEBUG) {
            return;
        }

        if (msg == null) {
            return;
        }
        if (sLevel <= Log.VERBOSE) {
            Log.v(className, msg);
        }
    }

    public static void v(String className, String msg, Throwable tr) {
        invokeCallbacks(Log.VERBOSE, className, msg, tr);
        if (!DEBUG) {
            return;
        }
        if (msg == null && tr == null) {
            return;
        }
        if (sLevel <= Log.VERBOSE) {
            Log.v(className, msg, tr);
        }
    }

    public static void v(String className, Object... msgs) {
        invokeCallbacks(Log.VERBOSE, className, null, null, msgs);
        if (!DEBUG) {
            return;
        }
        if (msgs == null) {
            return;
        }
        if (sLevel <= Log.VERBOSE) {
            Log.v(className, formatMsgs(msgs));
        }
    }


    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String className, String msg) {
        invokeCallbacks(Log.DEBUG, className, msg, null);
        if (!DEBUG) {
            return;
        }
        if (msg == null) {
            return;
        }
        if (sLevel <= Log.DEBUG) {
            Log.d(className, msg);
        }
    }

    public static void d(String className, String msg, Throwable tr) {
        invokeCallbacks(Log.DEBUG, className, msg, tr);
        if (!DEBUG) {
            return;
        }
        if (msg == null && tr == null) {
            return;
        }
        if (sLevel <= Log.DEBUG) {
            Log.d(className, msg, tr);
        }
    }

    public static void d(String className, Object... msgs) {
        invokeCallbacks(Log.DEBUG, className, null, null, msgs);
        if (!DEBUG) {
            return;
        }
        if (msgs == null) {
            return;
        }
        if (sLevel <= Log.DEBUG) {
            Log.d(className, formatMsgs(msgs));
        }
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String className, String msg) {
        invokeCallbacks(Log.INFO, className, msg, null);
        if (!DEBUG) {
            return;
        }       if (msg == null) {
            return;
        }
        if (sLevel <= Log.INFO) {
            Log.i(className, msg);
        }
    }

    public static void i(String className, String msg, Throwable tr) {
        invokeCallbacks(Log.INFO, className, msg, tr);
        if (!DEBUG) {
            return;
        }       if (msg == null && tr == null) {
            return;
        }
        if (sLevel <= Log.INFO) {
            Log.i(className, msg, tr);
        }
    }

    public static void i(String className, Object... msgs) {
        invokeCallbacks(Log.INFO, className, null, null, msgs);
        if (!DEBUG) {
            return;
        }       if (msgs == null) {
            return;
        }
        if (sLevel <= Log.INFO) {
            Log.i(className, formatMsgs(msgs));
        }
    }


    public static void w(String msg) {
        w(TAG, msg);
    }

    public static void w(String className, String msg) {
        invokeCallbacks(Log.WARN, className, msg, null);
        if (!DEBUG) {
            return;
        }
        if (msg == null) {
            return;
        }
        if (sLevel <= Log.WARN) {
            Log.w(className, msg);
        }
    }


    public static void w(String className, String msg, Throwable tr) {
        invokeCallbacks(Log.WARN, className, msg, tr);
        if (!DEBUG) {
            return;
        }
        if (msg == null && tr == null) {
            return;
        }
        if (sLevel <= Log.WARN) {
            Log.w(className, msg, tr);
        }
    }

    public static void w(String className, Object... msgs) {
        invokeCallbacks(Log.WARN, className, null, null, msgs);
        if (!DEBUG) {
            return;
        }
        if (msgs == null) {
            return;
        }
        if (sLevel <= Log.WARN) {
            Log.w(className, formatMsgs(msgs));
        }
    }


    /**
     * Bypasses the callback, DEBUG and sLevel: any non-null msg goes straight to Log.i, under TAG
     * when tag is null.
     */
    public static void logDirect(String tag, String msg) {
        if (msg == null) {
            return;
        }
        if (tag == null) {
            tag = TAG;
        }
        Log.i(tag, msg);
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String className, String msg) {
        invokeCallbacks(Log.ERROR, className, msg, null);
        if (!DEBUG) {
            return;
        }
        if (msg == null) {
            return;
        }
        if (sLevel <= Log.ERROR) {
            Log.e(className, msg);
        }
    }


    public static void e(String className, String msg, Throwable tr) {
        invokeCallbacks(Log.ERROR, className, msg, tr);
        if (!DEBUG) {
            return;
        }
        if (msg == null && tr == null) {
            return;
        }
        if (sLevel <= Log.ERROR) {
            Log.e(className, msg, tr);
        }
    }

    public static void e(String className, Object... msgs) {
        invokeCallbacks(Log.ERROR, className, null, null, msgs);
        if (!DEBUG) {
            return;
        }
        if (msgs == null) {
            return;
        }
        if (sLevel <= Log.ERROR) {
            Log.e(className, formatMsgs(msgs));
        }
    }

    /**
     * Logs the calling stack, up to the given number of frames, at verbose level.
     */
    public static void st(String className, int elRange) {
        // Throwing and catching captures the current stack; index 0 is st itself, so the loop
        // starts at 1 and stops before min(elRange, length), giving at most elRange - 1 frames.
        // With elRange 4 and a deep stack, frames 1 to 3 come out as three lines of the form
        // SimpleName.method.
        try {
            throw new Exception();
        } catch (Exception e) {
            StackTraceElement[] els = e.getStackTrace();
            StringBuilder sb = new StringBuilder();
            for (int i = 1; i < Math.min(elRange, els.length); i++) {
                if (i > 1) {
                    sb.append("\n");
                }
                sb.append(getSimpleClassName(els[i].getClassName()));
                sb.append(".");
                sb.append(els[i].getMethodName());
            }
            // Goes through v, so the trace always reaches the callback but reaches Android Log
            // only in debug mode with a VERBOSE threshold.
            v(className, sb.toString());
        }
    }

    /**
     * Cuts at the last dot: com.example.Foo becomes Foo and a nested com.example.Foo$Bar becomes
     * Foo$Bar; a name with no dot is returned as is.
     */
    private static String getSimpleClassName(String name) {
        int lastDotIndex = name.lastIndexOf('.');
        if (lastDotIndex < 0) {
            return name;
        }
        return name.substring(lastDotIndex + 1);
    }

    /**
     * Each element is followed by one space and a null element is written as " null ", so the
     * arguments a, null, 3 yield "a  null  3 " with a trailing space; null or empty input gives an
     * empty string.
     */
    private static String formatMsgs(Object... msgs) {
        if (msgs == null || msgs.length == 0) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (Object msg : msgs) {
            if (msg != null) {
                sb.append(msg.toString());
            } else {
                sb.append(" null ");
            }
            sb.append(" ");
        }
        return sb.toString();
    }

    /**
     * Its onLog does nothing; install a subclass through setCallbacks to receive every
     * level-method call, with level given as an android.util.Log priority constant.
     */
    public static class Callbacks {

        public void onLog(int level, String className, String msg, Throwable tr) {
        }
    }
}
