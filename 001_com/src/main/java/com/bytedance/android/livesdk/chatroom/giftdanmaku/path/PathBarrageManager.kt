/*
 * Spreads queued barrages across several PathBarrage items, one per path added through addPath.
 * Each update adds elapse / duration to an accumulator. When it passes a threshold (0.2 when
 * optimized, 0.32 otherwise), one barrage is released, or, when optimized, one or two with
 * staggered delays. Each released barrage goes to a randomly chosen path. Release cancels the
 * pending delayed hand-off and releases every child path.
 */
package com.bytedance.android.livesdk.chatroom.giftdanmaku.path

import android.graphics.Path
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.barrage.BarrageList
import com.ss.ugc.live.barrage.item.BarrageItem
import com.ss.ugc.live.barrage.model.Barrage
import com.ss.ugc.live.barrage.view.BarrageLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Random
import java.util.concurrent.TimeUnit

class PathBarrageManager(private val layout: BarrageLayout, private val duration: Int) : BarrageItem(layout) {
    companion object {
        @JvmStatic
        private var patchRedirect: ChangeQuickRedirect? = null
    }

    @JvmField
    val items = ArrayList<PathBarrage>()
    /**
     * Starts at 1, above either threshold, so the first update releases a barrage at once.
     */
    private var speed = 1F
    @JvmField
    val random = Random()
    /**
     * Only the most recent delayed hand-off is kept, and it is the one release disposes.
     */
    private var disposable: Disposable? = null

    // Hands the next pending barrage to a random path, now or after the given delay
    private fun scheduleBarrage(delay: Long) {
        if (PatchProxy.proxy(arrayOf<Any>(delay), this, patchRedirect, false, 18157).isSupported) {
            return
        }
        if (delay <= 0) {
            // At least one path must have been added first, since Random.nextInt(0) throws.
            pollBarrage()?.let { items[random.nextInt(items.size)].addBarrage(it, false) }
        } else {
            // The delayed hand-off runs on the Android main thread after `delay` milliseconds.
            disposable = AndroidSchedulers.mainThread().scheduleDirect({
                if (PatchProxy.proxy(emptyArray(), this, patchRedirect, false, 18154).isSupported) {
                    return@scheduleDirect
                }
                pollBarrage()?.let { items[random.nextInt(items.size)].addBarrage(it, false) }
            }, delay, TimeUnit.MILLISECONDS)
        }
    }

    private val isOptimized: Boolean
        get() {
            val proxy = PatchProxy.proxy(emptyArray(), this, patchRedirect, false, 18155)
            return if (proxy.isSupported) proxy.result as Boolean else LiveSettingKeys.LIVE_DIGG_ANIM_OPTIMIZATION.getValue().toInt() > 0
        }

    fun addPath(path: Path) {
        if (PatchProxy.proxy(arrayOf<Any>(path), this, patchRedirect, false, 18156).isSupported) {
            return
        }
        val pathBarrage = PathBarrage(layout, path, duration)
        items.add(pathBarrage)
        layout.addItem(pathBarrage)
    }

    override fun update(barrageList: BarrageList, elapse: Float) {
        if (PatchProxy.proxy(arrayOf<Any>(barrageList, elapse), this, patchRedirect, false, 18158).isSupported) {
            return
        }
        speed += elapse / duration
        // For example, with duration 2000 and no optimization, a barrage is released about every
        // 0.32 × 2000 = 640 units of elapsed time.
        val maxSpeed = if (isOptimized) 0.2f else 0.32f
        if (speed > maxSpeed) {
            if (isOptimized) {
                // Releases either 1 or 2 barrages this round.
                val count = random.nextInt(2) + 1
                var delay = 0L
                for (i in 0 until count) {
                    scheduleBarrage(delay)
                    // The first barrage goes out at once; each later one waits at least 200 ms
                    // more. With duration 2000 and count 2, the random bound is 2000 × 0.2 / 2 =
                    // 200, so nextInt stays below 200 and the added wait is exactly 200.
                    delay += maxOf(200, random.nextInt((duration * maxSpeed / count).toInt())).toLong()
                }
            } else {
                scheduleBarrage(0)
            }
            // The accumulator is reset to zero rather than reduced, so any time past the threshold
            // is dropped.
            speed = 0.0f
        }
    }

    override fun release() {
        if (PatchProxy.proxy(emptyArray(), this, patchRedirect, false, 18159).isSupported) {
            return
        }
        disposable?.dispose()
        clearBarrages()
        items.forEach { it.release() }
        super.release()
    }

    override fun onBarrageAdded(barrage: Barrage) {
        if (PatchProxy.proxy(arrayOf<Any>(barrage), this, patchRedirect, false, 18160).isSupported) {
            return
        }
        start()
    }

    override fun getCount(): Int {
        val proxy = PatchProxy.proxy(emptyArray(), this, patchRedirect, false, 18161)
        // Adds the children's counts, so barrages already handed to paths still count toward this
        // item.
        return if (proxy.isSupported) proxy.result as Int else super.getCount() + items.sumBy { it.getCount() }
    }
}
