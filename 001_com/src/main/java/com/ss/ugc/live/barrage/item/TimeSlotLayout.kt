/*
 * Shows barrages centred horizontally in five stacked slots, each held in place for a fixed time
 * instead of scrolling. A pass drops barrages whose slot stamp is older than duration and frees
 * that slot. It then fills every free slot within the view height with one obtained barrage and
 * stamps the slot with the current wall-clock time.
 */
package com.ss.ugc.live.barrage.item

import com.ss.ugc.live.barrage.BarrageList
import com.ss.ugc.live.barrage.model.Barrage
import com.ss.ugc.live.barrage.view.BarrageLayout
import java.util.Arrays

class TimeSlotLayout(
    private val barrageLayout: BarrageLayout,
    private val slotHeight: Int,
    count: Int, duration: Long
) : BarrageItem(barrageLayout) {
    /**
     * Lifetime in milliseconds, compared against differences of System.currentTimeMillis.
     */
    private val duration = 3000L
    private val slotCount = SLOT_COUNT
    /**
     * Start time of each slot, where 0 marks a free slot; reset clears them all so every slot is
     * free again.
     */
    private val slotTimes = LongArray(slotCount)

    override fun onBarrageAdded(barrage: Barrage) {
        refreshLayout()
    }

    override fun reset() {
        Arrays.fill(slotTimes, 0L)
        recycleBarrages()
        super.reset()
    }

    override fun layout(runningBarrageList: BarrageList, elapsedTime: Float) {
        val displayHeight = barrageLayout.height
        val displayWidth = barrageLayout.width

        val now = System.currentTimeMillis()
        runningBarrageList.forEach {
            // A barrage expires once more than 3000 ms have passed since its slot was stamped.
            if (now - slotTimes[it.lineIndex] > duration) {
                slotTimes[it.lineIndex] = 0
                runningBarrageList.remove(it)
            }
        }

        for (i in slotTimes.indices) {
            if (slotHeight * i > displayHeight) {
                continue
            }
            if (slotTimes[i] != 0L) continue

            val b = obtainBarrage() ?: return
            val barrageWidth = b.rect.width()
            val barrageHeight = b.rect.height()
            // Centred horizontally, so view width 1080 and barrage width 200 give left 440.
            b.rect.left = (displayWidth - barrageWidth) / 2.0f
            b.rect.right = b.rect.left + barrageWidth
            b.rect.top = (slotHeight * i).toFloat()
            b.rect.bottom = slotHeight * i + barrageHeight
            // The slot index is stored so that expiry can find the slot's stamp.
            b.lineIndex = i

            runningBarrageList.add(b)
            slotTimes[i] = now
        }
    }

    companion object {
        private const val SLOT_COUNT = 5
    }

}
