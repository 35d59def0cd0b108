package com.bytedance.android.livesdk.launch;

import android.util.Log;

import java.util.List;
import java.util.Map;

/** Reports how long a run of the launch tasks took, in all and per task; the last report stays readable. */
public final class LaunchMonitor {
    private static final String TAG = "LaunchMonitor";
    private static volatile List<String> lastRun;

    private LaunchMonitor() {
    }

    static void report(long totalCost, List<String> taskNames, boolean onMainThread, Map<String, Long> costs,
                       String scene, String extra) {
        lastRun = taskNames;
        Log.i(TAG, "launch tasks " + taskNames + " took " + totalCost + " ms" + (onMainThread ? " on the main thread" : "")
                + ", each " + costs + (scene.isEmpty() ? "" : ", " + scene) + (extra.isEmpty() ? "" : ", " + extra));
    }

    /** The tasks of the last run, in the order they ran (null before any run ended). */
    public static List<String> lastRun() {
        return lastRun;
    }
}
