/*
 * Spreads incoming barrages across a set of path lanes. It queues barrages added to it and, on
 * each frame, hands at most one to a randomly picked lane, which animates it. Lanes must be
 * registered through addLane, which also inserts each lane into the same BarrageLayout so it
 * receives its own frames. Each method first asks PatchProxy whether the call is handled
 * elsewhere, and skips its own body when isSupported is true.
 */
package com.bytedance.android.livesdk.newfeed.digg

import android.graphics.Path
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.barrage.BarrageList
import com.ss.ugc.live.barrage.item.BarrageItem
import com.ss.ugc.live.barrage.model.Barrage
import com.ss.ugc.live.barrage.view.BarrageLayout
import java.util.Random

class DiggBarrageController(
    val barrageView: BarrageLayout,
    durationHint: Int
)
    : BarrageItem(barrageView) {

    val lanes = ArrayList<DiggPathLane>()
    // The passed duration is ignored; the lane speed is fixed.
    val duration = 1400
    private val random = Random()
    /**
     * Starts at 1, above the 0.32 threshold, so the first frame after a barrage arrives dispatches
     * it at once instead of waiting.
     */
    private var elapsed = 1f

    fun addLane(path: Path) {
        if (!PatchProxy.proxy(arrayOf<Any>(path), this, patchRedirect, false, 35612).isSupported) {
            val lane = DiggPathLane(barrageView, path, duration)
            lanes.add(lane)
            barrageView.insertItem(lane)
        }
    }

    override fun onFrame(runBarrageList: BarrageList, frameTime: Float) {
        if (!PatchProxy.proxy(arrayOf<Any>(runBarrageList, frameTime), this, patchRedirect, false, 35613).isSupported) {
            // Time is counted in fractions of duration, so 0.32 of 1400 allows a dispatch at most
            // every 448 frameTime units, for example about every 28 frames at a frameTime of 16.
            elapsed += frameTime / duration
            // Hand the next pending barrage to a random lane once enough time has passed
            if (elapsed > 0.32f && lanes.size > 0) {
                val barrage = pollBarrage()
                if (barrage != null) {
                    lanes[random.nextInt(lanes.size)].addBarrage(barrage, false)
                }
                // Reset even when nothing was pending, so the next dispatch waits a full interval
                // again.
                elapsed = 0f
            }
        }
    }

    override fun release() {
        if (!PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 35614).isSupported) {
            stopRunning()
            lanes.forEach { it.release() }
            super.release()
        }
    }

    override fun onBarrageAdded(barrage: Barrage) {
        if (!PatchProxy.proxy(arrayOf<Any>(barrage), this, patchRedirect, false, 35615).isSupported) {
            startRunning()
        }
    }

    override fun getBarrageCount(): Int {
        val proxy = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 35616)
        if (proxy.isSupported) {
            return proxy.result as Int
        }
        // Counts the barrages still queued here plus those held by every lane.
        return lanes.fold(super.getBarrageCount(), { acc, lane -> acc + lane.getBarrageCount() })
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
