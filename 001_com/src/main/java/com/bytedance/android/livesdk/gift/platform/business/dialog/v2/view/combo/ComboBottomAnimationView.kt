/*
 * Plays a bottom combo effect inside this FrameLayout, which inflates its own layout on creation.
 * scheduleDismiss starts a tick stream observed on the main thread. On each tick a fresh
 * LottieAnimationView is added to the container, the combo JSON asset is played, and when it ends
 * the view is marked not animating, hidden, and the animation view is removed. LayoutReadyRunnable
 * records the measured height and pushes a given view down by it before showing it. Child views
 * are found through an id-keyed cache, and most methods first offer the call to PatchProxy.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.combo

import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.utils.rx.IntervalTicker
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class ComboBottomAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // 是否已经测量了高度
    @JvmField
    var isMeasured = false
    @JvmField
    var isAnimating = false
    // 动画View的高度
    @JvmField
    var bottomHeight = 0f
    @JvmField
    var animationDisposable: Disposable? = null
    @JvmField
    var isHidden = false
    /**
     * Created lazily by findViewByIdCached and holds only ids that resolved to a view.
     */
    private var viewCache: HashMap<Int, View?>? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.ttlive_combo_bottom_animation_view, this)
    }

    fun findViewByIdCached(id: Int): View? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(id), this, quickRedirect, false, 30282)
        if (proxyResult.isSupported) {
            return proxyResult.result as View?
        }

        if (viewCache == null) viewCache = HashMap()
        // Ids that found nothing are never stored, so a later call searches the tree again.
        if (viewCache!!.containsKey(id)) return viewCache!![id]
        val view = findViewById<View>(id)
        if (view != null) {
            viewCache!![id] = view
        }
        return view
    }

    // 播放动画
    class AnimationTickConsumer(private val owner: ComboBottomAnimationView) : Consumer<Long> {
        override fun accept(aLong: Long) {
            if (PatchProxy.proxy(arrayOf<Any?>(aLong), this, quickRedirect, false, 30280).isSupported) {
                return
            }

            // Each tick adds its own new animation view, so every tick has an animation view of
            // its own to remove.
            val animationView = LottieAnimationView(owner.context)
            (owner.findViewByIdCached(R.id.container) as FrameLayout?)?.addView(animationView)
            // Setting the asset and the end listener is deferred through post, so it happens after
            // the playAnimation call below on the same tick.
            owner.post {
                if (PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 30279).isSupported) {
                    return@post
                }

                animationView.setAnimation("combo/ttlive_gift_combo_bottom_effect.json")
                animationView.addAnimatorListener(AnimationEndListener {
                    // The end callback undoes this tick's work: it clears the flag, hides the
                    // whole view and removes this tick's animation view from the container.
                    owner.isAnimating = false
                    owner.visibility = View.GONE
                    (owner.findViewByIdCached(R.id.container) as FrameLayout?)?.removeView(animationView)
                })
            }
            animationView.playAnimation()
        }

        companion object {
            @JvmField
            var quickRedirect: ChangeQuickRedirect? = null
        }
    }

    // 播放完毕之后隐藏自己
    private class AnimationEndListener internal constructor(private val stateChange: Runnable?) : AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        /**
         * Only the end callback runs stateChange; start, cancel and repeat are ignored.
         */
        override fun onAnimationEnd(animation: Animator) {
            stateChange?.run()
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    // Records the view's height, moves it down by that height and shows it
    class LayoutReadyRunnable(private val view: View, private val comboView: ComboBottomAnimationView) :
        Runnable {
        override fun run() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 30276).isSupported) {
                return
            }

            // isMeasured becomes true only here, once bottomHeight holds the view's real height.
            comboView.isMeasured = true
            // The height is read when the runnable runs, e.g. a 120 px view gets translationY 120,
            // one full height below its laid-out place.
            comboView.bottomHeight = view.height.toFloat()
            view.translationY = comboView.bottomHeight
            view.visibility = View.VISIBLE
        }

        companion object {
            @JvmField
            var quickRedirect: ChangeQuickRedirect? = null
        }
    }

    // 播放动画
    fun scheduleDismiss(delay: Long) {
        if (PatchProxy.proxy(arrayOf<Any?>(delay), this, quickRedirect, false, 30283).isSupported) {
            return
        }

        // Disposing the previous subscription first keeps at most one tick stream per view, so a
        // repeated call restarts the stream instead of adding another.
        animationDisposable?.dispose()
        // Ticks come from IntervalTicker.interval(0, delay, ms) and are observed on the main
        // thread because the consumer adds, hides and removes views.
        this.animationDisposable = IntervalTicker
            .interval(0L, delay, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AnimationTickConsumer(this), ErrorIgnoreConsumer, EmptyAction)
    }

    companion object {
        /**
         * Errors from the tick stream are swallowed, and completion does nothing.
         */
        private val ErrorIgnoreConsumer = Consumer<Throwable> { }
        private val EmptyAction: Action = Action { }

        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
