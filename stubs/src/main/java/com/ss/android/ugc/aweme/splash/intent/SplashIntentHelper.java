// Stands in for the host app's SplashIntentHelper (not in the tree): the host's look at an intent
// before one of its pages starts (its splash screen logic). This example host has no such logic, so
// the intent goes on unchanged.
package com.ss.android.ugc.aweme.splash.intent;

import android.content.Intent;

public final class SplashIntentHelper {
    private SplashIntentHelper() {
    }

    public static void handleIntent(Intent intent) {
    }
}
