/*
 * Runs registered launch tasks in dependency order. Tasks are registered with addTask under an
 * integer id, and each id gets a dense index. On the first start call, buildTaskChain turns the
 * declared pre-tasks into an adjacency matrix, sorts it topologically with visit, and links the
 * tasks into a list through mNextTask beginning at headTask. On the main thread, start only starts
 * idle tasks whose pre-tasks have finished. On any other thread it runs the whole chain in order
 * on that thread, one run at a time, and reports the timings.
 */
package com.bytedance.android.livesdk.launch;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;

public final class TaskDispatcher {
    public static ChangeQuickRedirect redirect;
    /**
     * Registered tasks keyed by task id.
     */
    private ConcurrentHashMap<Integer, AbsTask> tasks;
    /**
     * Task id to its dense matrix index, assigned in registration order 0, 1, 2 and so on.
     */
    private ConcurrentHashMap<Integer, Integer> taskIndexes;
    /**
     * Reverse of taskIndexes, used to turn sorted matrix indexes back into task ids.
     */
    private ConcurrentHashMap<Integer, Integer> indexToTaskId;
    /**
     * dependencyMatrix[a][b] is 1 when the task at index a must come before the task at index b.
     */
    private int[][] dependencyMatrix;
    private Handler mainHandler;
    /**
     * First task of the sorted chain; it is built only once, so tasks added after the first start
     * are never linked in.
     */
    private AbsTask headTask;
    /**
     * Thread currently running the chain off the main thread, or null; start claims and releases
     * it under this dispatcher's monitor.
     */
    private Thread workerThread;

    private TaskDispatcher() {
        this.tasks = new ConcurrentHashMap<>();
        this.taskIndexes = new ConcurrentHashMap<>();
        this.indexToTaskId = new ConcurrentHashMap<>();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * The holder class creates the single instance on first call, through the JVM's lazy class
     * initialization.
     */
    public static TaskDispatcher getInstance() {
        return InstanceHolder.instance;
    }

    // Depth-first visit for the topological sort; -1 marks a node on the current path, 1 a finished one
    private boolean visit(int index, int[] visited, Stack path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{index, visited, path}, this, redirect, false, 32270);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        visited[index] = -1;
        for (int i = 0; i < visited.length; ++i) {
            if (dependencyMatrix[index][i] == 1) {
                // A successor still marked -1 is on the current search path, so this edge closes a
                // cycle.
                if (visited[i] < 0) {
                    return false;
                }
                if (visited[i] != 1) {
                    if (!visit(i, visited, path)) {
                        return false;
                    }
                }
            }
        }
        visited[index] = 1;
        // A node is pushed only after every dependent it reaches, so tasks without unsorted
        // predecessors end up on top of the stack.
        path.push(index);
        return true;
    }

    private void startReadyTasks() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 32269).isSupported) {
            return;
        }
        if (headTask == null) {
            return;
        }
        // Works only on the main thread; off it, start goes through runTasksOnWorker instead.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            return;
        }

        AbsTask currentTask = headTask;
        while (currentTask != null) {
            boolean ready = true;
            for (Integer preTaskId : currentTask.preTasks()) {
                // A task that lists its own id as a pre-task is not blocked by itself; every other
                // pre-task id must be registered, since the result of tasks.get is dereferenced
                // directly.
                if (!preTaskId.equals(currentTask.getTaskId())) {
                    if (!tasks.get(preTaskId).isFinished()) {
                        ready = false;
                        break;
                    }
                }
            }

            if (ready) {
                // Tasks already started or finished are skipped, so repeated start calls on the
                // main thread only start newly unblocked tasks.
                if (currentTask.isIDLE()) {
                    currentTask.start();
                }
            }
            currentTask = currentTask.mNextTask;
        }
    }

    private void runTasksOnWorker() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 32265).isSupported) {
            return;
        }
        if (headTask == null) {
            return;
        }
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            return;
        }

        workerThread = Thread.currentThread();

        AbsTask currentTask = headTask;
        long startAt = System.currentTimeMillis();
        List<String> taskNameList = new ArrayList<>();
        Map<String, Long> costTimeMap = new HashMap<>();

        // Runs every task of the chain in sorted order, blocking, with no readiness check; each
        // start call is timed separately.
        while (currentTask != null) {
            long st = System.currentTimeMillis();
            currentTask.start();
            long ed = System.currentTimeMillis();
            taskNameList.add(currentTask.getClass().getCanonicalName());
            // Cost is keyed by class name, so two tasks of the same class keep only the later
            // time, while taskNameList keeps both entries.
            costTimeMap.put(currentTask.getClass().getCanonicalName(), ed - st);
            currentTask = currentTask.mNextTask;
        }
        long endAt = System.currentTimeMillis();

        // Reports the total wall time, the ordered task names and the per-task costs.
        LaunchMonitor.report(endAt - startAt, taskNameList, false, costTimeMap, "", "");

        workerThread = null;
    }

    // Orders the tasks by their dependencies and links them into a chain through mNextTask
    private AbsTask buildTaskChain() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirect, false, 32266);
        if (result.isSupported) {
            return (AbsTask) result.result;
        }
        dependencyMatrix = new int[taskIndexes.size()][taskIndexes.size()];

        int[] visited = new int[taskIndexes.size()];
        for (Map.Entry<Integer, Integer> entry : taskIndexes.entrySet()) {
            List preTasks = tasks.get(entry.getKey()).getPreTasks();
            if (preTasks != null) {
                for (Object preTaskId : preTasks) {
                    if (!preTaskId.equals(entry.getKey())) {
                        // Edges point from pre-task to task, and a task naming itself is skipped
                        // so it cannot form a one-node cycle. Example: task 20 with pre-task 10,
                        // at indexes 1 and 0, sets dependencyMatrix[0][1].
                        dependencyMatrix[taskIndexes.get(preTaskId)][taskIndexes.get(entry.getKey())] = 1;
                    }
                }
            }
        }

        Stack<Integer> path = new Stack<>();
        for (int i = 0; i < taskIndexes.size(); ++i) {
            visited[i] = 0;
        }
        for (int i = 0; i < taskIndexes.size(); ++i) {
            if (visited[i] == 0) {
                if (!visit(i, visited, path)) {
                    // The message names the task whose search started the failed traversal; the
                    // exception propagates out of start.
                    throw new RuntimeException(tasks.get(indexToTaskId.get(i)).getClass().getCanonicalName() + "在环上，重新review task依赖");
                }
            }
        }

        // Popping the stack gives the topological order: in the example above, index 0 (task 10)
        // comes out before index 1 (task 20), so 10 becomes the head and its mNextTask is 20.
        AbsTask head = null;
        int preTaskId = -1;
        while (!path.empty()) {
            int nextTaskId = indexToTaskId.get(path.pop());
            // preTaskId starts at -1, meaning no previous task, so the first popped task becomes
            // the head.
            if (tasks.containsKey(preTaskId)) {
                tasks.get(preTaskId).mNextTask = tasks.get(nextTaskId);
            } else {
                head = tasks.get(nextTaskId);
            }
            preTaskId = nextTaskId;
        }
        return head;
    }

    public final void addTask(int taskId, AbsTask task) {
        if (PatchProxy.proxy(new Object[]{taskId, task}, this, redirect, false, 32268).isSupported) {
            return;
        }

        // Duplicate ids are ignored and the first task is kept; the index equals the count before
        // insertion, so indexes stay contiguous.
        if (!tasks.containsKey(taskId)) {
            tasks.put(taskId, task);
            int index = taskIndexes.size();
            taskIndexes.put(taskId, index);
            indexToTaskId.put(index, taskId);
        }
    }

    public final void start() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 32267).isSupported) {
            return;
        }
        if (headTask == null) {
            // The chain is built lazily once; a dependency cycle throws here.
            headTask = buildTaskChain();
        }
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            startReadyTasks();
        } else {
            // Only one non-main thread runs the chain at a time; a concurrent caller returns at
            // once instead of waiting.
            synchronized (this) {
                if (workerThread != null) {
                    return;
                }
                workerThread = Thread.currentThread();
            }
            runTasksOnWorker();
            synchronized (this) {
                // Cleared only if this thread still owns it, because runTasksOnWorker also resets
                // it when it completes.
                if (workerThread == Thread.currentThread()) {
                    workerThread = null;
                }
            }
        }
    }

    protected static final class InstanceHolder {
        public static TaskDispatcher instance = new TaskDispatcher();
    }
}
