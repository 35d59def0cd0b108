// Stands in for the host app's StartActivityHook (not in the tree): the host's hook that sees each
// activity that the app starts (its splash screen logic). This example host has no such logic, so
// the hook lets every start through unchanged.
package com.ss.android.ugc.aweme.splash.hook;

import android.content.Intent;

public final class StartActivityHook {
    private StartActivityHook() {
    }

    public static void onStartActivity(Intent intent) {
    }

    /** Called before the app starts the activity of {@code intent}. */
    public static void beforeStart(Intent intent) {
    }
}
