/*
 * Moves bitmap barrages along one Path, advancing each by frameTime / duration of the path per
 * frame and shaping its alpha, scale and rotation from how far along it is. Progress values live
 * in progresses, kept index-parallel with the run list, so every add or remove touches both at the
 * same index. New barrages start at the path's start point, which init caches in position, and are
 * removed once faded or past the end.
 */
package com.bytedance.android.livesdk.newfeed.digg

import android.graphics.Path
import android.graphics.PathMeasure
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.barrage.BarrageList
import com.ss.ugc.live.barrage.item.BarrageItem
import com.ss.ugc.live.barrage.model.Barrage
import com.ss.ugc.live.barrage.view.BarrageLayout
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.sin

class DiggPathLane(
    private val barrageView: BarrageLayout,
    private val path: Path,
    private val duration: Int
)
    : BarrageItem(barrageView) {

    private val pathMeasure = PathMeasure()
    private val position = FloatArray(2)
    /**
     * Copy-on-write, so removing entries inside forEach iterates over a snapshot instead of
     * throwing.
     */
    private val progresses: CopyOnWriteArrayList<Float> = CopyOnWriteArrayList()

    init {
        pathMeasure.setPath(path, false)
        pathMeasure.getPosTan(0f, position, null)
    }

    override fun release() {
        if (!PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 35618).isSupported) {
            stopRunning()
            progresses.clear()
            super.release()
        }
    }

    override fun onBarrageAdded(barrage: Barrage) {
        if (!PatchProxy.proxy(arrayOf(barrage), this, patchRedirect, false, 35619).isSupported) {
            startRunning()
        }
    }

    override fun onFrame(runBarrageList: BarrageList, frameTime: Float) {
        if (!PatchProxy.proxy(arrayOf<Any>(runBarrageList, frameTime), this, patchRedirect, false, 35617).isSupported) {
            val ratio = frameTime / duration
            runBarrageList.forEach {
                val index = runBarrageList.indexOf(it)
                if (it is DiggBitmapBarrage) {
                    val progress = progresses[index]
                    val pos1 = FloatArray(2)
                    val pos2 = FloatArray(2)
                    // PathMeasure pins distances to [0, length], so progress past 1 yields the end
                    // point and the rect stops moving.
                    pathMeasure.getPosTan(progress * pathMeasure.length, pos1, null)
                    pathMeasure.getPosTan((progress + ratio) * pathMeasure.length, pos2, null)
                    // Shifting the rect by the step between two path points keeps its offset from
                    // the path, so its top-left corner traces the curve from the start point.
                    it.rect.top += pos2[1] - pos1[1]
                    it.rect.bottom += pos2[1] - pos1[1]
                    it.rect.left += pos2[0] - pos1[0]
                    it.rect.right += pos2[0] - pos1[0]
                    // Fade out over the second half, grow in over the first fifth
                    if (progress + ratio > 0.5f) {
                        // Alpha is (1 − p)·326.4, which gives 163 at p = 0.5 and falls to 0 at p =
                        // 1.
                        it.alpha = ((1f - progress - ratio)*326.4f).toInt()
                    }
                    if (progress + ratio < 0.2f) {
                        // Scale climbs from 0.24 to 0.8 at p = 0.2, then keeps its last value.
                        it.scale = 0.24f + 2.8f * (progress + ratio)
                    }
                    // Swings within ±4 degrees over four full cycles along the path, phase-shifted
                    // by the barrage's seed.
                    it.rotation = (4*sin(it.seed + progress * Math.PI * 8)).toFloat()
                    progresses[index] = progress + ratio
                    if (it.alpha == 0) {
                        runBarrageList.removeAt(index)
                        progresses.removeAt(index)
                    }
                }
            }
            // Drop barrages that have reached the end of the path
            progresses.forEach {
                if (it >= 1.0f) {
                    val index = progresses.indexOf(it)
                    runBarrageList.removeAt(index)
                    progresses.removeAt(index)
                }
            }
            var barrage = pollBarrage()
            while(barrage != null) {
                if (barrage is DiggBitmapBarrage) {
                    val w = barrage.rect.width()
                    val h = barrage.rect.height()
                    // The top-left corner goes to the path start; scale 0 hides the barrage until
                    // the first onFrame sets a scale of at least 0.24.
                    barrage.rect.left = position[0]
                    barrage.rect.right = position[0] + w
                    barrage.rect.top = position[1]
                    barrage.rect.bottom = position[1] + h
                    barrage.scale = 0f
                    runBarrageList.add(barrage)
                    progresses.add(0f)
                }
                barrage = pollBarrage()
            }
        }
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
