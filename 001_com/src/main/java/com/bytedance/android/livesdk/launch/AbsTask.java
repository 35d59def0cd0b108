package com.bytedance.android.livesdk.launch;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.android.live.annotation.Task;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A launch task that {@link TaskDispatcher} runs in the order of its prerequisites. Its id is the
 * priority of its {@link Task} annotation. {@link #start()} runs it on the thread that its
 * {@link MainThreadTask} or {@link WorkThreadTask} annotation asks for: a worker thread that
 * starts a main-thread task waits for it.
 */
public abstract class AbsTask {
    private static final int IDLE = 0;
    private static final int RUNNING = 1;
    private static final int FINISHED = 2;
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    private volatile int state = IDLE;
    public AbsTask mNextTask;

    public abstract void run();

    public int getTaskId() {
        Task task = getClass().getAnnotation(Task.class);
        return task == null ? 0 : task.priority();
    }

    /** Ids of the tasks that must finish before this one; none unless a task names them. */
    public List<Integer> getPreTasks() {
        return Collections.emptyList();
    }

    public List<Integer> preTasks() {
        return getPreTasks();
    }

    public boolean isIDLE() {
        return state == IDLE;
    }

    public boolean isFinished() {
        return state == FINISHED;
    }

    public void start() {
        if (state != IDLE) {
            return;
        }
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        if (!onMain && getClass().isAnnotationPresent(MainThreadTask.class)) {
            TaskRunnable runnable = new TaskRunnable();
            runnable.task = this;
            runnable.thread = Thread.currentThread();
            synchronized (runnable.thread) {
                new Handler(Looper.getMainLooper()).post(runnable);
                while (!isFinished()) {
                    try {
                        runnable.thread.wait();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            }
            return;
        }
        state = RUNNING;
        if (onMain && getClass().isAnnotationPresent(WorkThreadTask.class)) {
            WORKER.execute(this::runToEnd);
        } else {
            runToEnd();
        }
    }

    private void runToEnd() {
        try {
            run();
        } finally {
            state = FINISHED;
        }
    }
}
