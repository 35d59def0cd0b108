/*
 * Lays out right-to-left scrolling barrages on horizontal lines, choosing which free lines get a
 * new barrage by how much room each has and by a pluggable line priority. Each layout pass shifts
 * every running barrage left by the distance covered in elapsedTime and records the rightmost edge
 * per line. It then ranks the lines whose tail is on screen and places one obtained barrage on
 * each, staggered beyond the right edge. DanmakuConfig supplies the geometry and timing, and reset
 * recycles barrages before the base reset runs.
 */
package com.ss.ugc.live.barrage.item

import com.ss.ugc.live.barrage.BarrageList
import com.ss.ugc.live.barrage.model.Barrage
import com.ss.ugc.live.barrage.view.BarrageLayout
import java.util.Arrays
import java.util.Random

class PriorityLineLayout constructor(
    private val barrageLayout: BarrageLayout,
    private val danmakuConfig: DanmakuConfig
) : BarrageItem(barrageLayout) {
    val lineCount = danmakuConfig.lineCount
    /**
     * Rightmost right edge seen on each line during the current pass, where 0 means the line is
     * empty; it is rebuilt from scratch at the start of every layout call.
     */
    val lineTails = FloatArray(lineCount)
    val priorityStrategy = danmakuConfig.linePriorityStrategy
    val lineSpacingThreshold: Int = danmakuConfig.lineSpacingThreshold
    /**
     * Lines that may receive a new barrage in this pass, cleared and refilled on each call.
     */
    private val fillingLines = ArrayList<Int>(lineCount)
    private val random = Random()
    private val duration: Int = danmakuConfig.duration
    private val lineHeight: Int = danmakuConfig.lineHeight

    override fun onBarrageAdded(barrage: Barrage) {
        refreshLayout()
    }

    override fun reset() {
        recycleBarrages()
        super.reset()
    }

    override fun layout(
        runningBarrageList: BarrageList,
        elapsedTime: Float
    ) {
        Arrays.fill(lineTails, 0F)
        fillingLines.clear()
        val displayWidth = barrageLayout.width
        val displayHeight = barrageLayout.height
        // Share of one screen crossing covered since the last pass: with duration 8000,
        // elapsedTime 16 and width 1080 the shift is 16 / 8000 * 1080 = 2.16 px, so a barrage
        // crosses the width in one duration.
        val distanceRatio = elapsedTime / duration
        val elapsedDistance = distanceRatio * displayWidth
        var barrage: Barrage
        //遍历列表，记录各行末尾位置并左移坐标
        for (m in runningBarrageList) {
            barrage = m
            if (m.rect.right < 0) {
                m.release()
                runningBarrageList.remove(m)
            }
            val lineIndex = barrage.lineIndex
            // Barrages without a valid line index are neither tracked nor moved.
            if (lineIndex !in 0 until lineCount) {
                continue
            }
            // The tail is taken before this pass's shift is applied.
            if (m.rect.right > lineTails[lineIndex]) {
                lineTails[lineIndex] = m.rect.right
            }
            barrage.rect.offset(-elapsedDistance, 0F)
        }
        // A line qualifies once the right edge of its last barrage is inside the view, so a new
        // one can enter behind it.
        for (i in 0 until lineCount) {
            if (lineTails[i] < displayWidth) {
                fillingLines.add(i)
            }
        }
        // Tails left of displayWidth - lineSpacingThreshold count as 0, so every line with at
        // least that much gap ties and is ordered by priority, higher first, then by lower index;
        // lines with less gap follow, smallest tail first. Example: width 1000, threshold 100,
        // tails 850 and 950 become 0 and 950, so the first line comes first.
        fillingLines.sortWith(Comparator { line1, line2 ->
            val tail1 = if (lineTails[line1] < displayWidth - lineSpacingThreshold) 0F else lineTails[line1]
            val tail2 = if (lineTails[line2] < displayWidth - lineSpacingThreshold) 0F else lineTails[line2]
            if (tail1 != tail2) {
                return@Comparator (tail1 - tail2).toInt()
            }
            val priority1 = priorityStrategy.getPriority(line1, lineCount)
            val priority2 = priorityStrategy.getPriority(line2, lineCount)
            if (priority1 == priority2) line1 - line2 else priority2 - priority1
        })
        var offsetX = 0
        fillingLines.forEach {
            // Running out of barrages ends the pass, and the remaining lines wait for a later
            // call.
            val b = obtainBarrage() ?: return
            val barrageWidth = b.rect.width()
            val barrageHeight = b.rect.height()
            // Each new barrage starts past the right edge and sits further right than the previous
            // one by threshold plus a random amount below threshold, 100 to 199 px for threshold
            // 100, so lines do not enter in lockstep.
            b.rect.left = displayWidth + offsetX + 0f
            b.rect.right = displayWidth + offsetX + barrageWidth
            b.rect.top = lineHeight * it + danmakuConfig.lineSpacing + 0f
            b.rect.bottom = b.rect.top + barrageHeight
            // Storing the line lets the next pass count this barrage toward that line's tail.
            b.lineIndex = it
            runningBarrageList.add(b)
            offsetX += lineSpacingThreshold + random.nextInt(lineSpacingThreshold)
        }
    }

    class DanmakuConfig(
        val lineHeight: Int,
        val lineSpacing: Int,
        val displayHeight: Int,
        val duration: Int,
        val lineSpacingThreshold: Int,
        val linePriorityStrategy: LinePriorityStrategy
    ) {
        /**
         * Number of lines that fit: displayHeight 400, spacing 10 and height 60 give (400 - 10) /
         * (60 + 10) = 5, and integer division drops any leftover space.
         */
        val lineCount: Int = (displayHeight - lineSpacing) / (lineHeight + lineSpacing)

        /**
         * Equality and hash cover every constructor value; lineCount is derived from them, so it
         * is not compared.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DanmakuConfig) return false
            return lineHeight == other.lineHeight &&
                    lineSpacing == other.lineSpacing &&
                    displayHeight == other.displayHeight &&
                    duration == other.duration &&
                    lineSpacingThreshold == other.lineSpacingThreshold &&
                    linePriorityStrategy == other.linePriorityStrategy
        }

        override fun hashCode(): Int {
            var result = lineHeight
            result = 31 * result + lineSpacing
            result = 31 * result + displayHeight
            result = 31 * result + duration
            result = 31 * result + lineSpacingThreshold
            result = 31 * result + linePriorityStrategy.hashCode()
            return result
        }

        override fun toString(): String {
            return "DanmakuConfig(lineHeight=$lineHeight, " +
                    "lineSpacing=$lineSpacing, " +
                    "displayHeight=$displayHeight, " +
                    "duration=$duration, " +
                    "lineSpacingThreshold=$lineSpacingThreshold, " +
                    "linePriorityStrategy=$linePriorityStrategy)"
        }
    }

    /**
     * A higher returned value places a line earlier among lines whose effective tails are equal.
     */
    interface LinePriorityStrategy {
        fun getPriority(lineIndex: Int, lineCount: Int): Int
    }
}
