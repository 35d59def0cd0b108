package com.ss.ugc.live.barrage.item

import android.os.SystemClock
import android.view.MotionEvent
import com.ss.ugc.live.barrage.BarrageList
import com.ss.ugc.live.barrage.model.Barrage
import com.ss.ugc.live.barrage.view.BarrageLayout
import java.util.concurrent.LinkedBlockingDeque

/**
 * One layer of barrages on a BarrageLayout: the barrages waiting to be shown, and those on screen
 * (`barrages`, which the layout draws). Each update moves the time on and lets the layer's
 * `layout` move the running barrages and take new ones from the waiting queue.
 */
abstract class BarrageItem(private val barrageView: BarrageLayout) {
    val barrages = BarrageList()
    private val waiting = LinkedBlockingDeque<Barrage>()
    private var lastUpdate = 0L

    /** Queues a barrage, at the head of the queue when `first`. */
    fun addBarrage(barrage: Barrage, first: Boolean) {
        if (first) waiting.addFirst(barrage) else waiting.addLast(barrage)
        onBarrageAdded(barrage)
    }

    /** The barrages waiting and on screen. */
    fun getBarrageCount(): Int = waiting.size + barrages.size

    /** The next waiting barrage, null when none waits. */
    fun obtainBarrage(): Barrage? = waiting.pollFirst()

    fun pollBarrage(): Barrage? = obtainBarrage()

    open fun onBarrageAdded(barrage: Barrage) {}

    /** Asks for a layout pass now, so that a new barrage need not wait for the next frame. */
    fun refreshLayout() {
        barrageView.postInvalidate()
    }

    /** Takes every barrage off the screen and out of the queue, releasing each. */
    fun recycleBarrages() {
        barrages.forEach { it.release() }
        barrages.clear()
        waiting.forEach { it.release() }
        waiting.clear()
    }

    /** Starts the clock anew: the next update moves nothing. */
    open fun reset() {
        lastUpdate = 0L
    }

    /** Moves the running barrages by the time since the last update, placing waiting ones. */
    fun update() {
        val now = SystemClock.uptimeMillis()
        val elapsed = if (lastUpdate == 0L) 0f else (now - lastUpdate).toFloat()
        lastUpdate = now
        layout(barrages, elapsed)
        barrageView.postInvalidate()
    }

    abstract fun layout(runningBarrageList: BarrageList, elapsedTime: Float)

    /** Whether this layer takes the touch (a barrage under a press); none does unless a layer says so. */
    open fun handleTouch(event: MotionEvent): Boolean = false
}
