// Stands in for TaskManager of the thread library (com.bytedance.ies.thread), which no registry
// serves: runs a task in the background (on the pool it was set up with, else the normal pool) and
// sends its result to a Handler as a message.
package com.bytedance.ies.thread.task;

import android.os.Handler;
import android.os.Message;

import com.bytedance.common.utility.concurrent.TTExecutors;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class TaskManager {
    private static final TaskManager INSTANCE = new TaskManager();
    private volatile Executor executor;

    private TaskManager() {
    }

    public static TaskManager inst() {
        return INSTANCE;
    }

    /** Sets the pool that the tasks run on. */
    public void init(Executor executor) {
        this.executor = executor;
    }

    /** Runs {@code task}; {@code handler} then gets message {@code what} with the result, or the exception it threw. */
    public void commit(Handler handler, Callable<?> task, int what) {
        (executor != null ? executor : TTExecutors.getNormalExecutor()).execute(() -> {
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
