// Stands in for the host app's SplashIntentHelper (not in the tree): the host's splash page looks
// at each page the app starts. This host has no splash page, so the intent goes on as it is.
package com.ss.android.ugc.aweme.splash.launch;

import android.content.Intent;

public final class SplashIntentHelper {
    private SplashIntentHelper() {
    }

    public static void processIntent(Intent intent) {
    }
}
