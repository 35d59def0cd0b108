package com.ss.android.ugc.aweme.push.downgrade;

import android.content.Context;
import android.content.Intent;

/**
 * Decides for the start-service hooks of the push and download SDKs whether a service start is
 * held back: while push is downgraded every start they ask about is intercepted, and the hook
 * returns null as for a service that does not exist. Push is not downgraded unless the app says
 * so.
 */
public final class DowngradeChecker {
    static volatile boolean downgraded;

    private DowngradeChecker() {
    }

    public static boolean shouldIntercept(Context context, Intent intent) {
        return downgraded && context != null && intent != null;
    }

    public static boolean canStartService(Context context, Intent intent) {
        return shouldIntercept(context, intent);
    }

    public static boolean shouldDowngrade(Context context, Intent intent) {
        return shouldIntercept(context, intent);
    }

    public static boolean isDowngraded(Context context, Intent intent) {
        return shouldIntercept(context, intent);
    }
}
