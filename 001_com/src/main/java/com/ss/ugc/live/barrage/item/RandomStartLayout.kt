/*
 * Scrolls barrages right to left on fixed-height lines and starts each fill pass at a random line,
 * so the top lines are not always filled first. A pass moves every running barrage left by the
 * elapsed share of the view width and records the rightmost edge of each line. It then visits all
 * lines once in rotated order and places one obtained barrage on each line whose tail is on
 * screen.
 */
package com.ss.ugc.live.barrage.item

import com.ss.ugc.live.barrage.BarrageList
import com.ss.ugc.live.barrage.model.Barrage
import com.ss.ugc.live.barrage.view.BarrageLayout
import java.util.Random

class RandomStartLayout(
    private val barrageLayout: BarrageLayout,
    private val lineHeight: Int, private val lineCount: Int, duration: Int
) :
    BarrageItem(barrageLayout) {
    private val duration = duration

    override fun onBarrageAdded(barrage: Barrage) {
        refreshLayout()
    }

    override fun reset() {
        recycleBarrages()
        super.reset()
    }

    override fun layout(runningBarrageList: BarrageList, elapsedTime: Float) {
        val lineTails = FloatArray(lineCount)
        val displayWidth = barrageLayout.width
        val displayHeight = barrageLayout.height

        // Barrages move elapsedTime / duration of the view width per pass.
        val distanceRatio = elapsedTime / duration
        val elapsedDistance = distanceRatio * displayWidth
        //遍历列表，记录各行末尾位置并左移坐标
        for (i in runningBarrageList) {
            if (i.rect.right < 0) {
                i.release()
                runningBarrageList.remove(i)
            }
            val lineIndex = ((i.rect.bottom - i.rect.height()) / lineHeight).toInt()
            if (i.rect.right > lineTails[lineIndex]) {
                lineTails[lineIndex] = i.rect.right
            }
            i.rect.offset(-elapsedDistance, 0f)
        }
        //从随机行开始，循环遍历所有行
        val start = Random().nextInt(lineCount)
        for (i in 0 until lineCount) {
            // The index wraps around: with start 3 and five lines the visiting order is 3, 4, 0,
            // 1, 2.
            var index = i + start
            if (index >= lineCount) {
                index -= lineCount
            }
            // Lines whose top would fall below the view height are skipped.
            if (lineHeight * index > displayHeight) continue
            if (lineTails[index] < displayWidth) {
                // When no barrage is available the pass ends early.
                val b = obtainBarrage() ?: return
                val barrageWidth = b.rect.width()
                val barrageHeight = b.rect.height()

                // A new barrage begins just past the right edge and scrolls into view on later
                // passes.
                b.rect.left = displayWidth.toFloat()
                b.rect.right = displayWidth.toFloat() + barrageWidth
                b.rect.top = (lineHeight * index).toFloat()
                b.rect.bottom = lineHeight * index + barrageHeight

                runningBarrageList.add(b)
            }
        }
    }
}
