// Stands in for ClickAgent of the performance monitor (com.bytedance.apm), which no registry serves.
// There is no monitoring service here: a click is written to Logcat.
package com.bytedance.apm.agent.v2.instrumentation;

import android.util.Log;
import android.view.View;

public final class ClickAgent {
    private ClickAgent() {
    }

    public static void onClick(View view) {
        Log.d("ClickAgent", "click on " + view);
    }
}
