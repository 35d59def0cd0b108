/*
 * Moves bitmap barrages along one Android Path over `duration` time units, tracking each barrage's
 * progress as a fraction of the path length. Each update advances the progress by elapse /
 * duration and shifts the barrage's rect by the change in path position. It also fades, scales and
 * (in one mode) rotates the barrage, then drops barrages that have faded out or reached the end.
 * Finally it takes queued barrages and places them at the path's start. The
 * LIVE_DIGG_ANIM_OPTIMIZATION setting picks between two sets of fade and scale curves, and each
 * method returns early when PatchProxy reports the call as handled.
 */
package com.bytedance.android.livesdk.chatroom.giftdanmaku.path

import android.graphics.Path
import android.graphics.PathMeasure
import androidx.core.math.MathUtils
import com.bytedance.android.livesdk.chatroom.giftdanmaku.rotate.RotatingGiftBarrage
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.barrage.BarrageList
import com.ss.ugc.live.barrage.item.BarrageItem
import com.ss.ugc.live.barrage.model.Barrage
import com.ss.ugc.live.barrage.view.BarrageLayout
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.sin

class PathBarrage(private val layout: BarrageLayout, private val path: Path, private val duration: Int)
    : BarrageItem(layout) {
    companion object {
        @JvmStatic
        private var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Start point of the path, filled in init and used to place each new barrage.
     */
    private val position = FloatArray(2)
    private val pathMeasure: PathMeasure
    /**
     * progresses[i] belongs to barrageList[i], so adds and removals must touch both lists at the
     * same index.
     */
    private val progresses = CopyOnWriteArrayList<Float>()

    init {
        pathMeasure = PathMeasure().apply { setPath(path, false) }
        // A distance of 0 gives the path's first point.
        pathMeasure.getPosTan(0F, position, null)
    }

    /**
     * Read on each access, so update checks the setting several times per barrage per frame.
     */
    private val isOptimized: Boolean
        get() {
            val proxy = PatchProxy.proxy(emptyArray(), this, patchRedirect, false, 18162)
            return if (proxy.isSupported) proxy.result as Boolean else LiveSettingKeys.LIVE_DIGG_ANIM_OPTIMIZATION.getValue().toInt() > 0
        }

    override fun release() {
        if (PatchProxy.proxy(emptyArray(), this, patchRedirect, false, 18164).isSupported) {
            return
        }
        clearBarrages()
        progresses.clear()
        super.release()
    }

    override fun onBarrageAdded(barrage: Barrage) {
        if (PatchProxy.proxy(arrayOf<Any>(barrage), this, patchRedirect, false, 18165).isSupported) {
            return
        }
        start()
    }

    override fun update(barrageList: BarrageList, elapse: Float) {
        if (PatchProxy.proxy(arrayOf<Any>(barrageList, elapse), this, patchRedirect, false, 18163).isSupported) {
            return
        }
        // Fraction of the path covered this frame; for example, elapse 16 with duration 2000 gives
        // 0.008.
        val speed = elapse / duration
        // Move every running barrage along the path and update its fade, scale and sway
        barrageList.forEach {
            val i = barrageList.indexOf(it)
            if (it is RotatingGiftBarrage) {
                val oldProgress = progresses[i]
                val old = FloatArray(2)
                val new = FloatArray(2)
                // The rect moves by the difference between the old and new path points, so it
                // follows the path from wherever it was placed.
                pathMeasure.getPosTan(pathMeasure.length * oldProgress, old, null)
                pathMeasure.getPosTan(pathMeasure.length * (oldProgress + speed), new, null)
                it.rect.top += new[1] - old[1]
                it.rect.bottom += new[1] - old[1]
                it.rect.left += new[0] - old[0]
                it.rect.right += new[0] - old[0]
                if (isOptimized) {
                    // With optimization, fading starts at 75%; at progress 0.8 alpha is 0.2 × 816
                    // = 163, and it reaches 0 at 1.0.
                    if (oldProgress + speed > 0.75F) {
                        it.alpha = ((1f - oldProgress - speed) * 816f).toInt()
                    }
                } else {
                    // Without optimization, fading starts at 50%; at progress 0.75 alpha is 0.25 ×
                    // 326.4 = 81.
                    if (oldProgress + speed > 0.5F) {
                        it.alpha = ((1f - oldProgress - speed) * 326.4f).toInt()
                    }
                }
                if (isOptimized) {
                    if (oldProgress + speed >= 0.2f && it.scale > 0.8f) {
                        it.scale = 0.8f
                    } else {
                        // Grows from 0.36 by 3.2 per unit of progress and is clamped at 0.8, which
                        // it reaches at progress 0.1375.
                        it.scale = MathUtils.clamp((oldProgress + speed) * 3.2f + 0.36f, 0f, 0.8f)
                    }
                } else {
                    if (oldProgress + speed < 0.2f) {
                        // Grows from 0.24 to 0.8 at progress 0.2, then stays at its last value.
                        it.scale = (oldProgress + speed) * 2.8f + 0.24f
                    }
                }
                if (!isOptimized) {
                    // Sway of up to 4 degrees that repeats four times over the path, shifted by
                    // the barrage's own phase.
                    it.rotation = (sin(it.phase + 2 * Math.PI * oldProgress * 4) * 4f).toFloat()
                }
                progresses[i] = oldProgress + speed
                // A fully faded barrage is removed from both lists at the same index, keeping them
                // paired.
                if (it.alpha <= 0) {
                    barrageList.removeAt(i)
                    progresses.removeAt(i)
                }
            }
        }
        // Drop barrages that reached the end of the path
        progresses.forEach {
            // Iterating a CopyOnWriteArrayList walks a snapshot, so removing entries inside the
            // loop does not throw; indexOf finds the first entry with that value.
            if (it >= 1F) {
                val i = progresses.indexOf(it)
                barrageList.removeAt(i)
                progresses.removeAt(i)
            }
        }
        // Start all pending barrages at the beginning of the path
        while (true) {
            val barrage = pollBarrage()
            if (barrage != null) {
                if (barrage is RotatingGiftBarrage) {
                    // Size is saved first so that moving the rect to the start point keeps its
                    // width and height.
                    val width = barrage.rect.width()
                    val height = barrage.rect.height()
                    barrage.rect.left = position[0]
                    barrage.rect.right = position[0] + width
                    barrage.rect.top = position[1]
                    barrage.rect.bottom = position[1] + height
                    // Both starting scales match progress 0 on their curves: 0.36 here, and 0
                    // until the first update sets about 0.24.
                    if (isOptimized) {
                        barrage.scale = 0.36f
                    } else {
                        barrage.scale = 0f
                    }
                    barrageList.add(barrage)
                    progresses.add(0f)
                }
            } else {
                break
            }
        }
    }
}
