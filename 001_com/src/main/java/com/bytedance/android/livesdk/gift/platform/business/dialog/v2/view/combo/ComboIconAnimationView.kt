/*
 * Shows short Lottie animations that carry the current gift's icon while a combo continues. Combo
 * 66 starts a timer that ticks every 2000 ms, and 0 stops it. Each tick adds a LottieAnimationView
 * child and posts an IconLoadRunnable. The runnable cancels any icon load still pending and
 * removes its waiting child, then picks one of two animations at random. It looks up the gift by
 * giftId and loads its image on an io thread. On the main thread the bitmap is placed as the
 * "image_0" asset and played, and the child is removed when it ends or the load fails.
 * loadingIconView and loadBitmapDisposable hold the single load in flight.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.combo

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader
import com.bytedance.android.livesdk.gift.platform.core.manager.GiftManager
import com.bytedance.android.livesdk.utils.RxTimers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.Random
import java.util.concurrent.TimeUnit

class ComboIconAnimationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Read on every run, so it must be set before ticks for the icon to load.
     */
    var giftId = 0L
    var loadBitmapDisposable: Disposable? = null
    var disposable: Disposable? = null
    var combo: Int = 0
    /**
     * The child whose bitmap is still loading; it is set before a load starts and cleared on
     * success or error.
     */
    private var loadingIconView: LottieAnimationView? = null

    fun clear(){
        disposable?.dispose()
        loadBitmapDisposable?.dispose()
        // The upper bound equals childCount; getChildAt returns null there, and the type check
        // skips it.
        for (i in 0..childCount) {
            val child = getChildAt(i)
            if (child is LottieAnimationView) {
                // Releases each child's injected bitmap before the views are removed.
                child.updateBitmap("image_0", null)
            }
        }
        removeAllViews()
    }

    fun onComboChanged(combo: Int) {
        this.combo = combo
        when (combo) {
            // Only exactly 66 starts the timer; other non-zero values only store combo.
            66 -> scheduleIconUpdate()
            0 ->
                // 取消特效
                disposable?.dispose()
        }
    }

    private fun scheduleIconUpdate() {
        disposable?.dispose()
        disposable = RxTimers.interval(0, 2000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ startLottieToUpdateBitmap() }, {}, {})
    }

    private class IconLoadRunnable(val view: ComboIconAnimationView, val animationView: LottieAnimationView) :
        Runnable {
        override fun run() {
            // Cancels an unfinished earlier load and removes the child that was waiting for it.
            view.loadingIconView?.let { view.removeView(it) }
            view.loadBitmapDisposable?.dispose()
            // nextInt(10) gives 0 to 9, so each animation file is chosen for five of the ten
            // values.
            val random = Random().nextInt(10)
            val animationPath = if (random % 2 == 0) {
                 "combo/ttlive_gift_combo_icon_effect1.json"
            } else {
                 "combo/ttlive_gift_combo_icon_effect2.json"
            }
            with(animationView) {
                setAnimation(animationPath)
                setImageAssetsFolder("combo/images")

                // If no gift matches giftId or it has no icon, the child is removed.
                val gift = GiftManager.inst().findGiftById(view.giftId)
                val model = gift?.image
                if (model != null) {
                    // Recorded before loading so that the next run can remove this child if its
                    // load has not finished.
                    view.loadingIconView = this
                    // Loads on an io thread and delivers on the main thread, where the child is
                    // touched.
                    view.loadBitmapDisposable = ImageLoader.load(model)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(BitmapConsumer(this@IconLoadRunnable), BitmapErrorConsumer(this@IconLoadRunnable), BitmapNoOpAction)
                } else {
                    view.removeView(this)
                }
            }
        }

        private class BitmapConsumer(val owner: IconLoadRunnable) : Consumer<Bitmap> {
            override fun accept(bitmap: Bitmap) {
                with(owner) {
                    view.loadingIconView = null
                    // Replaces the animation's image asset "image_0" with the gift icon before
                    // play.
                    animationView.updateBitmap("image_0", bitmap)
                    animationView.addAnimatorListener(BitmapAnimatorListener(this@BitmapConsumer))
                    animationView.playAnimation()
                }
            }

        }

        /**
         * On a load error the child is removed.
         */
        private class BitmapErrorConsumer(val owner: IconLoadRunnable) : Consumer<Throwable> {
            override fun accept(throwable: Throwable) {
                owner.view.loadingIconView = null
                owner.view.removeView(owner.animationView)
            }

        }

        /** A played icon leaves the view. */
        private class BitmapAnimatorListener(private val consumer: BitmapConsumer) : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                consumer.owner.view.removeView(consumer.owner.animationView)
            }
        }

        /**
         * Completion needs no work, because success and error are handled by the two consumers.
         */
        private object BitmapNoOpAction : Action {
            override fun run() {
                // do nothing
            }
        }
    }

    /**
     * The child is added now, and loading and play run later from the posted runnable.
     */
    private fun startLottieToUpdateBitmap() {
        val animationView = LottieAnimationView(context)
        addView(animationView)
        post(IconLoadRunnable(this, animationView))
    }
}
