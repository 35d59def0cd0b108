/*
 * Runs a repeating timer that plays a toolbar animation for a tag at most until that tag is
 * recorded as shown in the current room. scheduleAnimation first sets the static image, then
 * starts an interval: the first tick comes after initialDelay seconds and later ticks every
 * loopInterval seconds. Each tick goes through tryPlayAnimation, which reports to the callback and
 * swaps in the animated image unless recordShown has marked the tag for targetId. adjustDelay
 * stops the timer and rewrites initialDelay from the elapsed time, so that resume continues the
 * same cycle. The overridden dispose releases the held references and disposes the composite;
 * after that, setTargetId ignores calls.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar

import android.graphics.drawable.Drawable
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.core.rxutils.ObservableCompat
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.view.ImageHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 循环播放动画的 AnimationToolbarItem
 *
 * @param initialDelay 延迟播放动画的时间（单位：秒）
 * @param loopInterval 两次播放动画的间隔（单位：秒）
 */
class CyclicAnimationToolbarItem(
    private var initialDelay: Long = 5L,
    private val loopInterval: Long = LiveSettingKeys.LIVE_EC_SHOP_CART_LOOP_TIME.value.toLong(),
    private val disposables: CompositeDisposable = CompositeDisposable()
) : AnimatedToolbarItemContract, Disposable by disposables {

    /**
     * Gives the item a fresh composite, so the item owns its own timer subscription.
     */
    constructor(initialDelay: Long, loopInterval: Long) : this(initialDelay, loopInterval, CompositeDisposable())

    private var animationView: ImageHolder? = null
    private var staticDrawable: Drawable? = null
    private var tag: String = ""
    private var image: ImageModel? = null
    private var targetId: Long = 0L   // 标记 tag 在房间1被点击了，还是房间2被点击了
    private var callback: ((Boolean) -> Unit)? = null
    private var lastTickTime: Long = 0L // 记录开始计时的时间

    // 记录该房间曾经点击过的动画
    private val shownKeysByRoom: MutableMap<Long, MutableSet<String>> = mutableMapOf()

    override fun setAnimationView(animationView: ImageHolder?) {
        this.animationView = animationView
    }

    override fun setStaticDrawable(staticDrawable: Drawable?) {
        this.staticDrawable = staticDrawable
    }

    override fun setTag(tag: String) {
        this.tag = tag
    }

    fun getTag(): String = tag

    override fun setImage(image: ImageModel?) {
        this.image = image
    }

    override fun setTargetId(targetId: Long) {
        if (isDisposed) return
        // Only the first non-zero id is kept; later ids are ignored until dispose resets targetId
        // to 0.
        if (this.targetId == 0L && targetId != 0L) {
            this.targetId = targetId
        }
    }

    override fun setCallback(callback: (Boolean) -> Unit) {
        this.callback = callback
    }

    fun getAnimationView(): ImageHolder? = animationView

    override fun scheduleAnimation() {
        // 先展示静态图
        getAnimationView()?.run {
            this@CyclicAnimationToolbarItem.staticDrawable?.let { setStaticImage(it) }
        }

        // A non-empty composite means a timer is already running, so only the static image is
        // refreshed.
        if (disposables.size() != 0) return

        disposables.add(
            ObservableCompat.interval(initialDelay, loopInterval, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { tryPlayAnimation() }
        )
        // adjustDelay measures elapsed time from this start point.
        lastTickTime = System.currentTimeMillis()
    }

    override fun adjustDelay() {
        // 停止计时，并根据已经过去的时间校正下次播放前的延迟
        if (disposables.size() == 0) return
        cancelScheduled()
        if (lastTickTime > 0) {
            // Rounds elapsed milliseconds to the nearest second: for 4,600 ms, (4600 + 500) / 1000
            // = 5.
            val passDelay = (System.currentTimeMillis() - lastTickTime + 500)/1000
            if (passDelay < initialDelay) {
                // Still before the first tick. With initialDelay 5 and passDelay 3, the next start
                // waits 2 seconds.
                initialDelay -= passDelay
                return
            }

            // 修正下次时间
            initialDelay =
                loopInterval - (passDelay - initialDelay) % loopInterval
        }
    }

    override fun dispose() {
        targetId = 0L
        setAnimationView(null)
        setStaticDrawable(null)
        setImage(null)
        callback = null
        disposables.dispose()
    }

    override fun resume() {
        // Restarts only when the timer is stopped, and uses the initialDelay that adjustDelay
        // corrected.
        if (disposables.size() == 0) {
            scheduleAnimation()
        }
    }

    override fun cancelScheduled() {
        // Clearing keeps the composite usable for scheduleAnimation; dispose would not.
        disposables.clear()
    }

    override fun recordShown() {
        // Entries are keyed by targetId, so while no id is set, shown tags are recorded under 0.
        if (!shownKeysByRoom.containsKey(targetId)) shownKeysByRoom[targetId] = mutableSetOf()
        shownKeysByRoom[targetId]?.add(getTag())
    }

    private fun tryPlayAnimation() {
        // 是否需要播放动画
        val needShowAnim = !shownKeysByRoom[targetId].orEmpty().contains(getTag())
        callback?.invoke(needShowAnim)
        if (!needShowAnim) return

        getAnimationView()?.run {
            this@CyclicAnimationToolbarItem.image?.let { setImage(it) }
        }
    }
}
