package com.bytedance.android.livesdk.launch;

import android.util.Log;

import java.util.List;
import java.util.Map;

/** Reports how long a run of the launch tasks took, in all and per task. */
final class LaunchMonitor {
    private static final String TAG = "LaunchMonitor";

    private LaunchMonitor() {
    }

    static void report(long totalCost, List<String> taskNames, boolean onMainThread, Map<String, Long> costs,
                       String scene, String extra) {
        Log.i(TAG, "launch tasks " + taskNames + " took " + totalCost + " ms" + (onMainThread ? " on the main thread" : "")
                + ", each " + costs + (scene.isEmpty() ? "" : ", " + scene) + (extra.isEmpty() ? "" : ", " + extra));
    }
}
