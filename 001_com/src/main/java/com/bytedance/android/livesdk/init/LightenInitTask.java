package com.bytedance.android.livesdk.init;

import com.bytedance.android.live.annotation.Task;
import com.bytedance.android.live.service.HostContext;
import com.bytedance.android.livesdk.launch.AbsTask;
import com.bytedance.android.livesdk.launch.WorkThreadTask;
import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * Sets up the image library (Fresco) with the host's context, so that the SDK's image views load
 * through its pipeline (ImageLoader goes there once it is set up). Left alone when the host has
 * set it up already. Priority 8 orders it among the launch tasks.
 */
@WorkThreadTask
@Task(priority = 8)
public class LightenInitTask extends AbsTask {
    @Override
    public void run() {
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(HostContext.getContext());
        }
    }
}
