package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.util.Log;

/**
 * The shared part of every {@link IWidget}: its log tag (the widget's class name) and the handling of an
 * error that reaches it (logged under that tag). The widgets call the handler and the tag by several
 * names; each name does the same.
 */
public final class ViewModule {
    private ViewModule() {
    }

    public static String getLogTag(IWidget widget) {
        return widget.getClass().getSimpleName();
    }

    public static void handleError(IWidget widget, Throwable throwable) {
        Log.e(widget.getLogTag(), String.valueOf(throwable), throwable);
    }

    public static void handleThrowable(IWidget widget, Throwable throwable) {
        handleError(widget, throwable);
    }

    public static void logThrowable(IWidget widget, Throwable throwable) {
        handleError(widget, throwable);
    }

    public static void onError(IWidget widget, Throwable throwable) {
        handleError(widget, throwable);
    }

    public static void callback(IWidget widget, Throwable throwable) {
        handleError(widget, throwable);
    }

    public static String getWidgetTag(IWidget widget) {
        return getLogTag(widget);
    }

    public static String getWidgetName(IWidget widget) {
        return getLogTag(widget);
    }

    public static String getModuleTag(IWidget widget) {
        return getLogTag(widget);
    }

    public static String getPageId(IWidget widget) {
        return getLogTag(widget);
    }

    public static String getPageName(IWidget widget) {
        return getLogTag(widget);
    }

    public static String getTag(IWidget widget) {
        return getLogTag(widget);
    }
}
