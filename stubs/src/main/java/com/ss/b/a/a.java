package com.ss.b.a;

import android.util.Log;

/**
 * Stand-in for the outside log library that the live SDK's {@code LiveLogger} writes to. Without
 * the library's own log files, each line goes to Logcat at the priority its method names:
 * a = verbose, b = debug, c = info, d = warn, e = error; with a throwable, a = warn, b = error.
 */
public final class a {
    private a() {
    }

    public static void a(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void b(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void c(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void a(int priority, String tag, String msg) {
        Log.println(priority, tag, String.valueOf(msg));
    }

    public static void a(int priority, String tag, StackTraceElement[] elements) {
        StringBuilder sb = new StringBuilder();
        if (elements != null) {
            for (StackTraceElement element : elements) {
                sb.append("\tat ").append(element).append('\n');
            }
        }
        Log.println(priority, tag, sb.toString());
    }

    public static void a(String tag, Throwable e) {
        Log.w(tag, e);
    }

    public static void a(String tag, String msg, Throwable e) {
        Log.w(tag, msg, e);
    }

    public static void b(String tag, Throwable e) {
        Log.e(tag, "", e);
    }

    public static void b(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
