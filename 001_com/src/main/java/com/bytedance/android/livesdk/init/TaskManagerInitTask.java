package com.bytedance.android.livesdk.init;

import com.bytedance.android.live.annotation.Task;
import com.bytedance.android.livesdk.launch.AbsTask;
import com.bytedance.common.utility.concurrent.TTExecutors;
import com.bytedance.ies.thread.task.TaskManager;

/** Hands the thread library's task manager the SDK's background pool, which its tasks run on. */
@Task(priority = 4)
public class TaskManagerInitTask extends AbsTask {
    @Override
    public void run() {
        TaskManager.inst().init(TTExecutors.getNormalExecutor());
    }
}
