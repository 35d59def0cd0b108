// Stands in for the host's privacy detection monitor (not in the tree, served by no registry),
// which watches the activities' lifecycle for privacy audits. No audit runs here: each call is a
// plain pass-through.
package com.bytedance.ugc.security.detection.privacy_detection_dynamic.utils;

import android.app.Activity;
import android.os.Bundle;

public final class ActivityLifecycleMonitor {
    private ActivityLifecycleMonitor() {
    }

    public static void onCreate(Activity activity, Bundle bundle) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void onSaveInstanceState(Activity activity, Bundle outState) {
    }
}
