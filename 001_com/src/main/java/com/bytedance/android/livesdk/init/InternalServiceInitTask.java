package com.bytedance.android.livesdk.init;

import com.bytedance.android.live.annotation.Task;
import com.bytedance.android.livesdk.TTLiveSDKContext;
import com.bytedance.android.livesdk.launch.AbsTask;
import com.bytedance.android.livesdk.launch.WorkThreadTask;
import com.bytedance.android.livesdk.service.LiveInternalService;

/**
 * Sets up the live SDK's internal services (its network), which the other launch tasks use, and its gift
 * resources (the gifts the last sync kept, read in before the first sync).
 */
@WorkThreadTask
@Task(priority = 2)
public class InternalServiceInitTask extends AbsTask {
    public static final int ID = 2;

    @Override
    public void run() {
        LiveInternalService.inst().init();
        TTLiveSDKContext.initGiftResource();
    }
}
