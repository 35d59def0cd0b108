/*
 * Checks that the dispatcher, started on its own thread, orders tasks by the prerequisites each
 * one declares rather than by the order they were added, and that a task marked MainThreadTask
 * runs on the main looper. Each task appends to a shared list, and the test compares the list with
 * the expected order.
 */
package com.bytedance.android.livesdk.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.android.live.annotation.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class TaskDispatcherTest {
    /**
     * A copy-on-write list, because one task appends from the worker thread and the other from the
     * main thread.
     */
    static final List<String> ran = new CopyOnWriteArrayList<>();

    @Task(priority = 21)
    static class First extends AbsTask {
        @Override
        public void run() {
            ran.add("first");
        }
    }

    @MainThreadTask
    @Task(priority = 22)
    static class OnMain extends AbsTask {
        @Override
        public void run() {
            ran.add(Looper.myLooper() == Looper.getMainLooper() ? "main" : "not main");
        }

        /**
         * 21 is the priority given to First, so OnMain waits for First even though it is added
         * before it.
         */
        @Override
        public List<Integer> getPreTasks() {
            return Collections.singletonList(21);
        }
    }

    @Test
    public void workerRunsTasksAfterTheirPrerequisitesAndMainThreadTasksOnMain() throws Exception {
        TaskDispatcher dispatcher = TaskDispatcher.getInstance();
        OnMain onMain = new OnMain();
        First first = new First();
        // added before its prerequisite
        dispatcher.addTask(onMain.getTaskId(), onMain);
        dispatcher.addTask(first.getTaskId(), first);

        // Robolectric's paused main looper runs posted work only when idled, so the loop idles it
        // between short 10 ms joins until the worker thread ends.
        Thread worker = new Thread(dispatcher::start);
        worker.start();
        while (worker.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            worker.join(10);
        }

        assertEquals(Arrays.asList("first", "main"), ran);
        assertTrue(first.isFinished() && onMain.isFinished());
    }
}
