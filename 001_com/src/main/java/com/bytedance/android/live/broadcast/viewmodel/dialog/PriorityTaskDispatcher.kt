/*
 * Runs queued tasks one at a time, smallest id first. enqueue binds the observer to a fresh
 * LiveData and puts the id in a priority queue. dispatchNext pops the next id and sets it into
 * that LiveData to start the task. The task stays current until cancelCurrent, or cancel with its
 * id, calls dispatchNext. While isDispatching is true, later enqueues only wait in the queue.
 */
package com.bytedance.android.live.broadcast.viewmodel.dialog

import android.util.SparseArray
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.PriorityQueue

open class PriorityTaskDispatcher : ViewModel() {

    @JvmField
    val tasks = SparseArray<Task>()
    /**
     * -1 means no task is current, so -1 is never accepted as a task id.
     */
    @JvmField
    var currentTaskId = -1
    @JvmField
    val pendingIds = PriorityQueue<Int>()

    private var currentTask: Task? = null
    @JvmField
    var isDispatching = false

    class Task(@JvmField val liveData: MutableLiveData<Int>, @JvmField val observer: Observer<Int>)

    fun dispatchNext() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, patchRedirect, false, 4193).isSupported) {
            return
        }
        /**
         * An empty queue gives -1, which ends the chain below.
         */
        val taskId = pendingIds.poll() ?: -1
        currentTask?.let {
            // The previous observer is detached so it gets no further values.
            it.liveData.removeObserver(it.observer)
        }
        if (taskId != -1) {
            val currentTask = tasks[taskId]
            this.currentTask = currentTask
            // An id without a stored task is skipped, and the next id is tried.
            if (currentTask == null) {
                currentTaskId = -1
                dispatchNext()
                return
            }
            // A lifecycle-bound observer is removed when its owner is destroyed. For example, with
            // 3 and 7 queued and 3's owner gone, 3 is dropped and 7 runs.
            if (currentTask.liveData.hasObservers()) {
                tasks.remove(taskId)
                currentTaskId = taskId
                // Setting the value calls the observer with the id, and LiveData requires this on
                // the main thread.
                currentTask.liveData.value = taskId
            } else {
                tasks.remove(taskId)
                currentTaskId = -1
                dispatchNext()
            }
        } else {
            // The next enqueue restarts dispatching.
            isDispatching = false
        }
    }

    fun cancelCurrent() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, patchRedirect, false, 4197).isSupported) {
            return
        }
        if (currentTaskId != -1) {
            currentTaskId = -1
            dispatchNext()
        }
    }

    /** Whether the task waits in the queue (not shown yet). */
    fun contains(taskId: Int): Boolean = pendingIds.contains(taskId)

    fun cancel(taskId: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(taskId), this, patchRedirect, false, 4194).isSupported) {
            return
        }
        // A pending id is dropped quietly, and only the current id moves the queue on.
        if (taskId != -1) {
            pendingIds.remove(taskId)
            tasks.remove(taskId)

            if (taskId == currentTaskId) {
                dispatchNext()
            }
        }
    }

    fun enqueue(taskId: Int, lifecycleOwner: LifecycleOwner, observer: Observer<Int>) {
        if (PatchProxy.proxy(arrayOf<Any>(taskId, lifecycleOwner, observer), this, patchRedirect, false, 4195).isSupported) {
            return
        }
        if (taskId == -1) {
            return
        }
        // A duplicate pending id is ignored, so the first observer is kept.
        if (pendingIds.contains(taskId)) {
            return
        }
        val liveData = MutableLiveData<Int>()
        liveData.observe(lifecycleOwner, observer)
        tasks.append(taskId,
                Task(liveData, observer)
        )
        pendingIds.add(taskId)
        if (!isDispatching) {
            isDispatching = true
            dispatchNext()
        }
    }

    public override fun onCleared() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, patchRedirect, false, 4192).isSupported) {
            return
        }
        super.onCleared()
        pendingIds.clear()
        tasks.clear()
        isDispatching = false
        currentTaskId = -1
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
