/*
 * Drives a staged heart animation overlay inside a container supplied by the HeartViewProvider.
 * init builds four views (a text label, a horizontal progress bar, a bubble Lottie view and a
 * shaking heart) and adds them to the container, which must be a FrameLayout. Lazily built
 * animators cross-fade the provider's heart view with the progress bar, slide the label in and
 * out, and advance the shared state field when they finish. reset returns every view and the state
 * to the CLEAR baseline. init must run before any animator is first read, because building one
 * touches the lateinit views and reads the label's width.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.digg.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.bytedance.android.live.core.utils.DataCenterHelper
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.barrage.BarrageHeartController
import com.bytedance.android.livesdk.barrage.BarrageHeartController.HeartViewProvider
import com.bytedance.android.livesdk.chatroom.service.DiggWidgetHolder
import com.bytedance.android.livesdk.chatroom.viewmodule.digg.view.ShakeIconView
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.lazy.LazyUtils
import com.bytedance.ies.sdk.widgets.DataCenter

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

import java.util.concurrent.TimeUnit

/**
 * @desc: 心动动效控制器
 */
@Suppress("PrivatePropertyName")
class DiggAnimationController(initializer: HeartViewProvider) : BarrageHeartController(initializer) {
    /**
     * Holds subscriptions owned by this controller; onDestroy clears it so they end with the
     * controller.
     */
    val disposables = CompositeDisposable()

    lateinit var heartView: ShakeIconView
    lateinit var bubbleLottieView: LottieAnimationView
    lateinit var progressBar: ProgressBar

    lateinit var loveTextView: TextView
    lateinit var anchorView: View

    /**
     * Current stage of the sequence: animator end listeners move it to PROGRESS, CLEAR or LARGE,
     * and reset puts it back to CLEAR.
     */
    var state: AnimState = AnimState.CLEAR

    /**
     * Slides the label left by its own width: a 120 px wide label moves translationX from 0 to
     * -120 over 200 ms. The width is captured the first time this lazy value is read, so a label
     * that is not yet laid out gives 0 and no movement. On end the bubble becomes GONE and the
     * label INVISIBLE.
     */
    val slideOutAnimator: ValueAnimator by LazyUtils.lazy {
        ValueAnimator.ofFloat(0f, -loveTextView.width.toFloat())
            .apply {
                duration = 200L
                addUpdateListener {
                    loveTextView.translationX = it.animatedValue as Float
                }

                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        bubbleLottieView.visibility = View.GONE
                        loveTextView.visibility = View.INVISIBLE
                    }
                })
            }
    }

    // heart fades out, then the progress bar fades in
    val showProgressSetAnimator: AnimatorSet by LazyUtils.lazy {
        // The heart faded here is whatever initializer.createHeartView() returns on each frame,
        // not the heartView field. The state turns PROGRESS only after both 200 ms halves finish,
        // about 400 ms in total.
        AnimatorSet()
            .apply {
                val heartDisappearAnimator = ValueAnimator.ofFloat(1f, 0f)
                    .apply {
                        duration = 200L
                        addUpdateListener {
                            initializer.createHeartView().alpha = it.animatedValue as Float
                        }

                        addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                // INVISIBLE rather than GONE keeps the heart's layout slot, so
                                // neighbouring views do not shift while the bar shows.
                                initializer.createHeartView().visibility = View.INVISIBLE
                            }
                        })
                    }

                val progressAppearAnimator = ValueAnimator.ofFloat(0f, 1f)
                    .apply {
                        duration = 200L
                        addUpdateListener {
                            progressBar.alpha = it.animatedValue as Float
                        }

                        addListener(object : AnimatorListenerAdapter() {
                            // Visibility is set at start because init and reset leave the bar
                            // GONE, and an alpha change alone would not show it.
                            override fun onAnimationStart(animation: Animator) {
                                progressBar.visibility = View.VISIBLE
                            }
                        })
                    }

                playSequentially(heartDisappearAnimator, progressAppearAnimator)

                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        state = AnimState.PROGRESS
                    }
                })
            }
    }

    /**
     * Reverse of showProgressSetAnimator: the bar fades out, then the heart fades back in. On end
     * the state becomes CLEAR, any registered thank animation plays, and reset restores the
     * baseline.
     */
    val progressSetAnimator: AnimatorSet by LazyUtils.lazy {
        AnimatorSet()
            .apply {
                val progressDisappearAnimator = ValueAnimator.ofFloat(1f, 0f)
                    .apply {
                        duration = 200L
                        addUpdateListener {
                            progressBar.alpha = it.animatedValue as Float
                        }

                        addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                progressBar.visibility = View.INVISIBLE
                            }
                        })
                    }

                val heartAppearAnimator = ValueAnimator.ofFloat(0f, 1f)
                    .apply {
                        duration = 200L
                        addUpdateListener {
                            initializer.createHeartView().alpha = it.animatedValue as Float
                        }

                        addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationStart(animation: Animator) {
                                initializer.createHeartView().visibility = View.VISIBLE
                            }
                        })
                    }

                playSequentially(progressDisappearAnimator, heartAppearAnimator)

                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        state = AnimState.CLEAR

                        // Skipped when no thank animation is registered.
                        DiggWidgetHolder.thankAnimation?.playAnimation()

                        // reset also sets progress to 0 and restores the heart's alpha to 1, so
                        // the next run starts from a full heart and an empty bar.
                        reset()
                    }
                })
            }
    }

    /**
     * Plays the 150 ms bar fade and the label slide-in together. The slide waits 250 ms, so the
     * label moves only after the bar has faded, and the set ends at about 450 ms, when the state
     * becomes LARGE.
     */
    val clearSetAnimator: AnimatorSet by LazyUtils.lazy {
        AnimatorSet()
            .apply {
                val progressDisappearAnimator = ValueAnimator.ofFloat(1f, 0f)
                    .apply {
                        duration = 150L
                        addUpdateListener {
                            progressBar.alpha = it.animatedValue as Float
                        }
                    }

                // Like slideOutAnimator, this captures the label width once, when the lazy value
                // is first built.
                val loveTextAppearAnimator = ValueAnimator.ofFloat(-loveTextView.width.toFloat(), 0f)
                    .apply {
                        duration = 200L

                        startDelay = 250L

                        addUpdateListener {
                            loveTextView.translationX = it.animatedValue as Float
                        }

                        addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationStart(animation: Animator) {
                                loveTextView.visibility = View.VISIBLE
                            }
                        })
                    }

                playTogether(progressDisappearAnimator, loveTextAppearAnimator)

                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        state = AnimState.LARGE
                    }
                })
            }
    }

    /**
     * Layout sizes are converted from dp to pixels once, when the companion is first initialised.
     */
    companion object {
        private val HEART_WIDTH = ResourceUtils.dp2px(40.8f)
        private val HEART_HEIGHT = ResourceUtils.dp2px(35.7f)

        private val HEART_MARGIN_LEFT = ResourceUtils.dp2px(4.6f)
        private val HEART_MARGIN_BOTTOM = ResourceUtils.dp2px(6.65f)

        private val BUBBLE_WIDTH = ResourceUtils.dp2px(50f)
        private val BUBBLE_HEIGHT = ResourceUtils.dp2px(50f)

        private val TEXT_MARGIN_LEFT_WIDE = ResourceUtils.dp2px(46f)
        private val TEXT_MARGIN_LEFT_NARROW = ResourceUtils.dp2px(42f)
        private val TEXT_MARGIN_BOTTOM = ResourceUtils.dp2px(18f)

        private val PROGRESS_WIDTH = ResourceUtils.dp2px(66f)
        private val PROGRESS_HEIGHT = ResourceUtils.dp2px(6f)
        private val PROGRESS_MARGIN_LEFT = ResourceUtils.dp2px(24f)
        private val PROGRESS_MARGIN_BOTTOM = ResourceUtils.dp2px(22f)
    }

    /**
     * Publishes this controller globally; onDestroy clears the reference.
     */
    override fun onCreate() {
        DiggWidgetHolder.heartAnimation = this
    }

    override fun init(dataCenter: DataCenter) {
        // Picks the label's left margin: true gives TEXT_MARGIN_LEFT_NARROW (42 dp), false gives
        // TEXT_MARGIN_LEFT_WIDE (46 dp).
        val isWideScreen = DataCenterHelper.from(dataCenter).isWideScreen
        val container = initializer.createContainer()

        // love text label
        loveTextView = TextView(container.context).apply {
            // INVISIBLE views are still measured, so the label has a real width when the slide
            // animators read it.
            visibility = View.INVISIBLE
            setText(R.string.r7c)
            textSize = 9f
            typeface = Typeface.DEFAULT_BOLD
            setTextColor(Color.parseColor("#FFEC99"))

            val lp = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            lp.gravity = Gravity.BOTTOM
            lp.leftMargin = if (isWideScreen) {
                TEXT_MARGIN_LEFT_NARROW
            } else {
                TEXT_MARGIN_LEFT_WIDE
            }
            lp.bottomMargin = TEXT_MARGIN_BOTTOM

            (container as FrameLayout).addView(this, lp)
        }

        // progress
        progressBar = ProgressBar(container.context, null, android.R.attr.progressBarStyleHorizontal).apply {
            visibility = View.GONE
            progressDrawable = ResourceUtils.getAppDrawable(R.drawable.around_masklayer)
            // max comes from the stage 3 count and the initial progress from the stage 2 count.
            // With 30 and 10, the bar starts one third full; reset later sets progress to 0.
            max = LiveConfigSettingKeys.DIGG_ANIM_STAGE_3_COUNT.value
            progress = LiveConfigSettingKeys.DIGG_ANIM_STAGE_2_COUNT.value
            val lp = FrameLayout.LayoutParams(PROGRESS_WIDTH, PROGRESS_HEIGHT)
            lp.gravity = Gravity.BOTTOM
            lp.leftMargin = PROGRESS_MARGIN_LEFT
            lp.bottomMargin = PROGRESS_MARGIN_BOTTOM
            (container as FrameLayout).addView(this@apply, lp)
        }

        // bubble lottie animation
        bubbleLottieView = LottieAnimationView(container.context).apply {
            visibility = View.GONE
            // The listener replays the clip each time it ends, so the bubble keeps looping until
            // cancelAnimation stops it.
            addAnimatorListener(
                    BubbleAnimationListener(this)
            )
            val lp = FrameLayout.LayoutParams(
                    BUBBLE_WIDTH,
                    BUBBLE_HEIGHT
            )
            lp.gravity = Gravity.BOTTOM
            (container as FrameLayout).addView(this@apply, lp)
        }

        // heart animation
        heartView = ShakeIconView(container.context).apply {
            // Starts GONE; reset also hides it and calls stopAll.
            visibility = View.GONE
            val lp = FrameLayout.LayoutParams(
                    HEART_WIDTH,
                    HEART_HEIGHT
            )
            lp.gravity = Gravity.BOTTOM
            lp.leftMargin = HEART_MARGIN_LEFT
            lp.bottomMargin = HEART_MARGIN_BOTTOM
            (container as FrameLayout).addView(this@apply, lp)
        }

        // Stored for callers; this class does not read it.
        anchorView = initializer.createShadowView()
    }

    /**
     * init must have run first: cancelling forces each lazy animator to be built, and reset
     * touches every lateinit view.
     */
    override fun onDestroy() {
        disposables.clear()

        DiggWidgetHolder.heartAnimation = null
        // Cancelling before reset stops running animators from changing alpha, translation or
        // visibility after the views are restored.
        showProgressSetAnimator.cancel()
        slideOutAnimator.cancel()
        progressSetAnimator.cancel()
        clearSetAnimator.cancel()

        // The final reset restores the baseline no matter where the cancelled animators stopped.
        reset()
    }

    /**
     * Returns every view to its starting form: the shaking heart is hidden and stopped, the
     * provider's heart is visible at full alpha, the bar is hidden and empty, the label is hidden
     * with no offset, and the bubble is hidden with its clip cancelled. Calling it repeatedly
     * gives the same result.
     */
    fun reset() {
        heartView.visibility = View.GONE
        heartView.stopAll()

        initializer.createHeartView().apply {
            visibility = View.VISIBLE
            alpha = 1f
        }
        progressBar.run {
            visibility = View.GONE
            progress = 0
        }
        loveTextView.run {
            visibility = View.INVISIBLE
            translationX = 0f
        }

        bubbleLottieView.run {
            visibility = View.GONE
            cancelAnimation()
        }

        state = AnimState.CLEAR
    }

    /**
     * Of these stages, this class assigns only CLEAR, PROGRESS and LARGE.
     */
    enum class AnimState {
        CLEAR,
        SHOWING,
        PROGRESS,
        TURNING_LARGE,
        LARGE,
        ENDING
    }

    /**
     * Meant as an RxJava flatMap-style function. It ignores its input, plays the registered thank
     * animation if there is one, and returns an Observable that emits a single value after 1450
     * ms.
     */
    object TimerFunction: Function<Long, ObservableSource<Long>> {
        override fun apply(t: Long): ObservableSource<Long> {
            DiggWidgetHolder.thankAnimation?.playAnimation()

            return Observable.timer(1450, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * When a clip ends, switches the view to the bubbles flow animation and its image folder if
     * they are not already set, then replays. After the first clip, every further end replays the
     * flow clip.
     */
    class BubbleAnimationListener(val view: LottieAnimationView): AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator?) {
            // The folder check stops the same animation JSON from being reloaded on every loop.
            if (view.imageAssetsFolder != "digg_heart_bubbles_flow/images") {
                view.setAnimation("digg_heart_bubbles_flow/data.json")
                view.imageAssetsFolder = "digg_heart_bubbles_flow/images"
            }
            view.playAnimation()
        }
    }

    /**
     * Consumer that ignores the emitted value, which may be null, and resets the given controller.
     */
    class ResetConsumer(private val controller: DiggAnimationController): Consumer<Long> {
        override fun accept(t: Long?) {
            controller.reset()
        }
    }
}
