// Stands in for TaskManager of the thread library (com.bytedance.ies.thread), which no registry
// serves: runs a task in the background and sends its result to a Handler as a message.
package com.bytedance.ies.thread.task;

import android.os.Handler;
import android.os.Message;

import com.bytedance.common.utility.concurrent.TTExecutors;

import java.util.concurrent.Callable;

public final class TaskManager {
    private static final TaskManager INSTANCE = new TaskManager();
    private TaskManager() {
    }

    public static TaskManager inst() {
        return INSTANCE;
    }

    /** Runs {@code task}; {@code handler} then gets message {@code what} with the result, or the exception it threw. */
    public void commit(Handler handler, Callable<?> task, int what) {
        TTExecutors.getNormalExecutor().execute(() -> {
            Object result;
            try {
                result = task.call();
            } catch (Exception e) {
                result = e;
            }
            if (handler != null) {
                handler.sendMessage(Message.obtain(handler, what, result));
            }
        });
    }
}
