/*
 * Scrolls barrages right to left on two fixed lines and fills free lines from the top down. Each
 * pass requests a redraw, moves running barrages left by the elapsed share of the view width and
 * records each line's rightmost edge. It then adds one new barrage, just past the right edge, to
 * every line whose tail is on screen.
 */
package com.ss.ugc.live.barrage.item

import com.ss.ugc.live.barrage.BarrageList
import com.ss.ugc.live.barrage.model.Barrage
import com.ss.ugc.live.barrage.view.BarrageLayout

class ScrollLineLayout(
    private val barrageLayout: BarrageLayout,
    private val lineHeight: Int, count: Int, duration: Int
) : BarrageItem(barrageLayout) {

    private val duration = duration
    /**
     * Only two lines are tracked, whatever the view height.
     */
    private val lineCount = 2

    override fun onBarrageAdded(barrage: Barrage) {
        refreshLayout()
    }

    override fun reset() {
        recycleBarrages()
        super.reset()
    }

    override fun layout(runningBarrageList: BarrageList, elapsedTime: Float) {
        val displayWidth = barrageLayout.width
        val displayHeight = barrageLayout.height

        barrageLayout.postInvalidate()

        val lineTails = FloatArray(lineCount)

        // Barrages move elapsedTime / duration of the view width per pass.
        val distanceRatio = elapsedTime / duration
        val elapsedDistance = distanceRatio * displayWidth
        //遍历列表，记录各行末尾位置并左移坐标
        for (i in runningBarrageList) {
            if (i.rect.right < 0) {
                runningBarrageList.remove(i)
            }
            val lineIndex = ((i.rect.bottom - i.rect.height()) / lineHeight).toInt()
            if (i.rect.right > lineTails[lineIndex]) {
                lineTails[lineIndex] = i.rect.right
            }
            i.rect.offset(-elapsedDistance, 0f)
        }

        for (i in lineTails.indices) {
            // Rows whose top lies below the view height get no barrage.
            if ((lineHeight * i > displayHeight)) continue
            if ((lineTails[i] < displayWidth)) {
                // The pass stops as soon as no barrage is available.
                val b = obtainBarrage() ?: return
                val barrageWidth = b.rect.width()
                val barrageHeight = b.rect.height()

                b.rect.left = displayWidth.toFloat()
                b.rect.right = displayWidth.toFloat() + barrageWidth
                b.rect.top = (lineHeight * i).toFloat()
                b.rect.bottom = lineHeight * i + barrageHeight

                runningBarrageList.add(b)
            }
        }
    }
}
