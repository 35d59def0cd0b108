/*
 * Keeps per-layout queues of views that an AsyncLayoutInflater inflates ahead of time, and runs
 * LayoutItem preparation on a background HandlerThread. init must come first: it creates the
 * inflater and, when concurrent is true, the worker thread. prefetch records how many views of a
 * layout should be kept ready and starts inflations for the shortfall; obtainView hands out one
 * view and tops the queue back up. Submitted LayoutItems are prepared on the worker thread and
 * drawn onto the shared measureCanvas by ProviderLoadListener, and the listeners are then notified
 * on the main thread. clearCache stops the worker and drops all counts, queues and the inflater.
 */
package com.ss.android.ugc.live.async_pre_layout_view

import android.app.Activity
import android.graphics.Canvas
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.os.Process
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup

import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.collection.SparseArrayCompat

import com.ss.android.ugc.live.async_pre_layout_view.listener.LayoutBindListener
import com.ss.android.ugc.live.async_pre_layout_view.model.LayoutItem

import java.util.LinkedList
import java.util.Queue

object AsyncPreLayoutCache : Handler.Callback {

    private const val MESSAGE_TYPE = 1001

    /**
     * Inflations started but not yet finished, per layout resource ID.
     */
    private val inflatingCountMap = SparseArrayCompat<Int>()

    private val cachedViewQueues = SparseArrayCompat<Queue<View>>()

    private var handlerThread: HandlerThread? = null

    private var workerHandler: Handler? = null

    internal val mainHandler: Handler = Handler(Looper.getMainLooper())

    private var inflater: AsyncLayoutInflater? = null

    @JvmField
    var listenerMap: SparseArray<MutableList<LayoutBindListener>> = SparseArray()

    /**
     * Target count of ready plus in-flight views per layout, set by prefetch.
     */
    private val expectedViewCountMap = SparseArrayCompat<Int>()

    /**
     * One canvas shared by every ProviderLoadListener draw.
     */
    internal val measureCanvas: Canvas = Canvas()

    @JvmStatic
    fun obtainView(resId: Int, parent: ViewGroup): View? {
        var view: View? = null
        // Returns null when the layout was never prefetched or its queue is empty. Example: the
        // target is 3, none are inflating and 2 are queued; after the poll one remains, 0 + 1 < 3,
        // so one inflation starts. Each call starts at most one refill.
        val queue = cachedViewQueues.get(resId)
        if (queue != null) {
            view = queue.poll()
            val inflatingCount = inflatingCountMap.get(resId, 0)
            if (inflatingCount + queue.size < expectedViewCountMap.get(resId, 0)) {
                preloadView(resId)
            }
        }
        return view
    }

    @JvmStatic
    fun clearCache() {
        // With the thread quit and nulled, later submitProvider calls drop their messages until
        // init runs again; listenerMap keeps its listeners.
        handlerThread?.quit()
        handlerThread?.interrupt()
        handlerThread = null
        inflatingCountMap.clear()
        cachedViewQueues.clear()
        expectedViewCountMap.clear()
        inflater = null
    }

    private fun preloadView(resId: Int) {
        // Before init, or after clearCache, nothing is inflated and the in-flight count stays
        // unchanged.
        if (inflater == null) {
            return
        }
        val inflatingCount = inflatingCountMap.get(resId) ?: 0
        inflatingCountMap.put(resId, inflatingCount + 1)
        inflater?.inflate(resId, null, object : AsyncLayoutInflater.OnInflateFinishedListener {
            override fun onInflateFinished(view: View, i: Int, viewGroup: ViewGroup?) {
                // AsyncLayoutInflater delivers this on the main thread; the view is queued only if
                // the layout still has a queue, so after clearCache it is discarded.
                val count = inflatingCountMap.get(resId) ?: 0
                if (count > 0) {
                    inflatingCountMap.put(resId, count - 1)
                }
                val queue = cachedViewQueues.get(resId)
                queue?.offer(view)
            }
        })
    }

    private fun sendLayoutMessage(messageType: Int, obj: Any, delay: Long) {
        val message = Message.obtain()
        message.what = messageType
        message.obj = obj

        // Messages are dropped when no live worker thread exists, for example when init has only
        // ever run with concurrent false.
        if (handlerThread == null || !handlerThread!!.isAlive || handlerThread!!.isInterrupted) {
            return
        }

        if (workerHandler == null) {
            workerHandler = Handler(handlerThread!!.looper, this)
        }


        workerHandler!!.sendMessageDelayed(message, 0)
    }

    fun prefetch(resId: Int, expectedViewCount: Int) {
        // Non-positive resource IDs are ignored.
        if (resId <= 0) {
            return
        }
        // A later call overwrites the target; a smaller target starts no inflations, and surplus
        // views already queued stay.
        expectedViewCountMap.put(resId, expectedViewCount)
        if (inflatingCountMap.get(resId) == null) {
            inflatingCountMap.put(resId, 0)
        }
        if (cachedViewQueues.get(resId) == null) {
            cachedViewQueues.put(resId, LinkedList<View>())
        }
        val inflatingCount = inflatingCountMap.get(resId, 0)
        val queue = cachedViewQueues.get(resId)!!
        // Returns when in-flight plus cached views already reach the expected count. Otherwise
        // inflations are started to close the gap.
        if (expectedViewCount - inflatingCount - queue.size <= 0) {
            return
        }

        // Example: a target of 4 with one view in flight and one queued starts two inflations,
        // which brings the total to 4.
        for (i in 1..(expectedViewCount - inflatingCount - queue.size)) {
            preloadView(resId)
        }
    }

    fun init(activity: Activity, concurrent: Boolean) {
        // Without concurrent, no worker thread is created here, so submitProvider works only while
        // a thread from an earlier concurrent init is still alive.
        if (concurrent) {
            if (handlerThread != null) {
                handlerThread?.quit()
                handlerThread?.interrupt()
            }
            handlerThread = HandlerThread("async-layout-thread", Process.THREAD_PRIORITY_BACKGROUND)
            handlerThread?.start()
            // Binds the handler to the new thread's looper, so handleMessage runs there.
            workerHandler = Handler(handlerThread!!.looper, this)
        }
        // Replaces any earlier inflater.
        inflater = AsyncLayoutInflater(activity)
    }

    fun <T : Any> submitProvider(layoutProvider: LayoutItem<T>) {
        sendLayoutMessage(MESSAGE_TYPE, layoutProvider, 0)
    }

    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == MESSAGE_TYPE) {
            // ProviderLoadListener continues with drawing and notification once prepareAsync
            // reports done.
            val provider = msg.obj as LayoutItem<*>
            provider.prepareAsync(ProviderLoadListener(provider))
            return true
        }
        // Other message types are left for other handling.
        return false
    }
}
