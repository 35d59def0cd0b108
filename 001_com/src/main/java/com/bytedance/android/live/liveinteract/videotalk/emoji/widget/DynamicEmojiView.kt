/*
 * Shows an animated emoji and, for random emojis, a result image, driving both through the state
 * store instead of calling the display steps directly. showEmoji dispatches actions to the store.
 * While the view is attached it observes pairs of consecutive states, and onStateChanged maps each
 * new state to showAnimation, showRandomAnimation, showResult or resetViews. Timers and Fresco
 * controller listeners later dispatch further actions (EndAction, Finish), so every transition
 * goes back through the store. The two timers and the two image views are the shared state that
 * resetViews tears down. States are only rendered between onAttachedToWindow and
 * onDetachedFromWindow.
 */
package com.bytedance.android.live.liveinteract.videotalk.emoji.widget

import com.bytedance.android.livesdk.R
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.bytedance.android.live.core.rxutils.RxUtil
import com.bytedance.android.live.core.utils.ImageBinder
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.liveinteract.plantform.effect.InteractEventTracker
import com.bytedance.android.live.liveinteract.videotalk.emoji.widget.EmojiState.Animating
import com.bytedance.android.live.liveinteract.videotalk.emoji.widget.EmojiState.Idle
import com.bytedance.android.live.liveinteract.videotalk.emoji.widget.EmojiState.Pending
import com.bytedance.android.live.liveinteract.videotalk.emoji.widget.EmojiState.Queued
import com.bytedance.android.live.liveinteract.videotalk.emoji.widget.EmojiState.Finished
import com.bytedance.android.live.liveinteract.widget.DynamicEmojiView2
import com.bytedance.android.live.liveinteract.widget.DynamicEmojiView2.EmojiAnimationListener
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader
import com.bytedance.android.livesdk.message.model.EmojiMessage
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class DynamicEmojiView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    DynamicEmojiView2(context, attrs, defStyleAttr) {
    companion object {
        /**
         * Shared by all instances and checked at the top of each method; while it is null every
         * method runs its own body, and when PatchProxy reports a call as supported that body is
         * skipped.
         */
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Public so the nested consumers and listeners can dispatch to it; it holds the current state
     * and payload that showEmoji reads and the stateSubject that onAttachedToWindow observes.
     */
    @JvmField
    var stateMachine = EmojiStateStore()

    // timer that ends the animation after its duration
    private var animationTimer: Disposable? = null
    // timer that dismisses the view after result duration
    private var randomTimer: Disposable? = null
    /**
     * Notified only when a random emoji reaches the Pending state; it stays null until
     * setOnEmojiAnimationListener is called.
     */
    private var emojiAnimationListener: EmojiAnimationListener? = null
    private var bitmap: Bitmap? = null
    /**
     * Holds the state subscription made on attach; it is cleared rather than disposed on detach,
     * so the same container can take a new subscription when the view is attached again.
     */
    private val subscriptions = CompositeDisposable()
    private val defaultDuration = 3000L


    /**
     * Inflates with attachToRoot set to true, so the layout's image views become children of this
     * view and findView can locate them.
     */
    init {
        val context: Context = getContext()
        LayoutInflater.from(context)
                .inflate(getResourceLayout(), this, true)

    }

    /**
     * Created lazily on the first findView call and maps view ids to views found under this
     * layout.
     */
    private var viewCache: HashMap<Int, View>? = null

    /**
     * Returns the cached child for id, falling back to findViewById. A missing id is looked up
     * again on every call because a stored null reads the same as no entry.
     */
    fun findView(id: Int): View? {
        if (patchRedirect != null) {
            var redirectResult: PatchProxyResult?
            val array = arrayOfNulls<Any>(1)
            array[0] = id
            redirectResult = PatchProxy.proxy(array, this, patchRedirect, false, 13905)
            if (redirectResult.isSupported) {
                // When the redirect handles the call, its result is returned in place of the
                // cached lookup.
                return redirectResult.result as View
            }
        }
        if (viewCache == null) {
            viewCache = HashMap()
        }

        var view: View? = viewCache?.get(id)
        if (view == null) {
            view = findViewById<View>(id)
            viewCache?.set(id, view)
        }
        return view
    }

    private fun getResourceLayout(): Int {
        return R.layout.ttlive_dynamic_emoji_view
    }

    /**
     * Entry point for a new emoji. It ends whatever is in progress before showing the new message,
     * so only one emoji is handled at a time.
     */
    override fun showEmoji(emojiMessage: EmojiMessage) {
        if (patchRedirect != null) {
            var redirectResult: PatchProxyResult?
            val array = arrayOfNulls<Any>(1)
            array[0] = emojiMessage
            redirectResult = PatchProxy.proxy(array, this, patchRedirect, false, 13903)
            if (redirectResult.isSupported) {
                return
            }
        }
        // an emoji is still in progress, end it first
        var state = stateMachine.state
        // Any state other than Idle is treated as holding an active emoji. If the store has no
        // payload, no EndAction is sent and Show is dispatched directly.
        if (state !is Idle) {
            val message = stateMachine.getPayload()
            if (message != null) {
                stateMachine.dispatch(EmojiAction.EndAction(message))
            }
        }
        // Dispatched only after the EndAction, so the store sees the old message end before the
        // new one starts.
        stateMachine.dispatch(EmojiAction.Show(emojiMessage))
    }

    override fun onAttachedToWindow() {
        if (patchRedirect != null) {
            var redirectResult: PatchProxyResult?
            val array = arrayOfNulls<Any>(0)
            redirectResult = PatchProxy.proxy(array, this, patchRedirect, false, 13900)
            if (redirectResult.isSupported) {
                return
            }
        }
        super.onAttachedToWindow()
        // buffer(2, 1) emits overlapping windows of two consecutive states, for example [A, B] and
        // then [B, C]. Each emission after the first therefore pairs the previous state with the
        // new one, and nothing reaches onStateChanged until the subject has emitted twice.
        subscriptions.add(RxUtil.wrap(stateMachine.stateSubject.buffer(2, 1).map { Pair(it[0], it[1]) }).subscribe {
            if (patchRedirect != null) {
                var redirectResult: PatchProxyResult?
                val array = arrayOfNulls<Any>(1)
                array[0] = it
                redirectResult = PatchProxy.proxy(array, this, patchRedirect, false, 13890)
                if (redirectResult.isSupported) {
                    return@subscribe
                }
            }
            val prev = it.first
            val state = it.second

            onStateChanged(prev, state)
        })
    }

    override fun onDetachedFromWindow() {
        if (patchRedirect != null) {
            var redirectResult: PatchProxyResult?
            val array = arrayOfNulls<Any>(0)
            redirectResult = PatchProxy.proxy(array, this, patchRedirect, false, 13911)
            if (redirectResult.isSupported) {
                return
            }
        }
        super.onDetachedFromWindow()
        // resetViews dispatches Reset while the subscription is still registered, and both timers
        // are disposed so no EndAction or Finish fires after the view has left the window.
        resetViews()
        subscriptions.clear()
    }

    private fun onStateChanged(prev: EmojiState, state: EmojiState) {
        if (patchRedirect != null) {
            var redirectResult: PatchProxyResult?
            val array = arrayOfNulls<Any>(2)
            array[0] = prev
            array[1] = state
            redirectResult = PatchProxy.proxy(array, this, patchRedirect, false, 13901)
            if (redirectResult.isSupported) {
                return
            }
        }
        // Only the new state decides the rendering. Animating covers plain emojis, Queued starts
        // the random animation, Finished shows the result image, and Pending resets the views.
        when (state) {
            is Animating -> {
                showAnimation(state.message)
            }
            is Finished -> {
                showResult(state.message)
            }
            is Pending -> {
                // Random emojis notify the listener at this point. Plain emojis reach Pending with
                // no callback and only reset the views.
                if (state.message.dynamicEmoji.isRandom) {
                    emojiAnimationListener?.onEmojiAnimation(state.message)
                }
                // Besides hiding both image views, this dispatches Reset, so the state change
                // happens from inside the state subscription.
                resetViews()
            }
            is Queued -> {
                showRandomAnimation(state.message)
            }
            is Idle -> {}
        }
    }


    private fun showAnimation(message: EmojiMessage) {
        if (patchRedirect != null) {
            var redirectResult: PatchProxyResult?
            val array = arrayOfNulls<Any>(1)
            array[0] = message
            redirectResult = PatchProxy.proxy(array, this, patchRedirect, false, 13904)
            if (redirectResult.isSupported) {
                return
            }
        }
        // A random emoji is not played here. Skip hands it back to the store, and its animation
        // runs only once the Queued state arrives.
        if (message.dynamicEmoji.isRandom) {
            stateMachine.dispatch(EmojiAction.Skip(message))
            return
        }
        showAnimationInner(message)
    }

    private fun showAnimationInner(msg: EmojiMessage) {
        if (patchRedirect != null) {
            var redirectResult: PatchProxyResult?
            val array = arrayOfNulls<Any>(1)
            array[0] = msg
            redirectResult = PatchProxy.proxy(array, this, patchRedirect, false, 13906)
            if (redirectResult.isSupported) {
                return
            }
        }
        val emoji = msg.dynamicEmoji
        // When the emoji's animation duration has elapsed, EndConsumer dispatches EndAction on the
        // main thread. A failed image load does not change this, because EmojiFrameListener only
        // logs.
        animationTimer = Observable
                .timer(emoji.getAnimationDurationMs(), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(EndConsumer(this, msg))
        val iv = findView(R.id.iv_sultan_dyn_emoji) as HSImageView

        iv.setVisibility(View.VISIBLE)
        val dynamicEmoji = msg.dynamicEmoji
        // Fresco shows the first request in this list that can be satisfied, and
        // setAutoPlayAnimations starts an animated image as soon as it is loaded.
        val imageRequest = ImageLoader.createImageRequests(dynamicEmoji.emojiDynamicImage)
        (findView(R.id.iv_sultan_dyn_emoji) as HSImageView).controller = Fresco.newDraweeControllerBuilder()
                .setFirstAvailableImageRequests(imageRequest)
                .setControllerListener(EmojiFrameListener(msg))
                .setAutoPlayAnimations(true)
                .build()
    }

    private fun showRandomAnimation(msg: EmojiMessage) {
        if (patchRedirect != null) {
            var redirectResult: PatchProxyResult?
            val array = arrayOfNulls<Any>(1)
            array[0] = msg
            redirectResult = PatchProxy.proxy(array, this, patchRedirect, false, 13910)
            if (redirectResult.isSupported) {
                return
            }
        }
        val emoji = msg.dynamicEmoji
        // When the animation duration expires, ExpireConsumer dispatches Finish, which leads to
        // showResult once the store moves to Finished.
        animationTimer = Observable
                .timer(emoji.getAnimationDurationMs(), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ExpireConsumer(this, msg))
        bitmap = null
        val iv = findView(R.id.iv_sultan_dyn_emoji) as HSImageView

        iv.setVisibility(View.VISIBLE)
        (findView(R.id.iv_sultan_dyn_emoji) as HSImageView).controller = Fresco.newDraweeControllerBuilder()
                .setFirstAvailableImageRequests(ImageLoader.createImageRequests(msg.dynamicEmoji.emojiDynamicImage))
                .setControllerListener(RandomFrameListener(msg))
                .setAutoPlayAnimations(true)
                .build()
        // load the result image while the animation is playing
        ImageBinder.prefetch(context, msg.resultImage)
    }

    private fun showResult(msg: EmojiMessage) {

        if (patchRedirect != null) {
            var redirectResult: PatchProxyResult?
            val array = arrayOfNulls<Any>(1)
            array[0] = msg
            redirectResult = PatchProxy.proxy(array, this, patchRedirect, false, 13907)
            if (redirectResult.isSupported) {
                return
            }
        }
        val emoji = msg.dynamicEmoji
        // Clamps the result display time to at least one second. For example, 400 ms becomes 1000
        // ms, while 2500 ms stays 2500 ms.
        val duration = if (emoji.resultDurationMs < 1000L) {
            1000L
        } else {
            emoji.resultDurationMs
        }
        // When this timer fires, the result is dismissed by dispatching EndAction.
        // RandomResultListener can send the same action earlier if the image fails to load.
        randomTimer = Observable
                .timer(duration, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RandomDismissConsumer(this, msg))
        // The result goes in a separate view from the animation, so both can be visible until
        // RandomResultListener clears the animation's controller.
        val iv_result = findView(R.id.iv_result) as HSImageView
        iv_result.setVisibility(View.VISIBLE)
        (findView(R.id.iv_result) as HSImageView).controller = Fresco.newDraweeControllerBuilder()
                .setFirstAvailableImageRequests(ImageLoader.createImageRequests(msg.resultImage))
                .setControllerListener(RandomResultListener(this, msg))
                .build()


    }

    private fun resetViews() {
        if (patchRedirect != null) {
            var redirectResult: PatchProxyResult?
            val array = arrayOfNulls<Any>(0)
            redirectResult = PatchProxy.proxy(array, this, patchRedirect, false, 13908)
            if (redirectResult.isSupported) {
                return
            }
        }
        // reset state
        stateMachine.dispatch(EmojiAction.Reset())
        bitmap = null
        // Disposing both timers stops a pending EndConsumer, ExpireConsumer or
        // RandomDismissConsumer from dispatching for a message that has already been reset.
        animationTimer?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        randomTimer?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        (findView(R.id.iv_sultan_dyn_emoji) as HSImageView).setVisibility(View.GONE)
        (findView(R.id.iv_result) as HSImageView).setVisibility(View.GONE)
    }

    override fun setOnEmojiAnimationListener(listener: EmojiAnimationListener) {
        if (patchRedirect != null) {
            var redirectResult: PatchProxyResult?
            val array = arrayOfNulls<Any>(1)
            array[0] = listener
            redirectResult = PatchProxy.proxy(array, this, patchRedirect, false, 13909)
            if (redirectResult.isSupported) {
                return
            }
        }
        // Replaces any earlier listener; only one is held.
        this.emojiAnimationListener = listener

    }

    /**
     * Runs when the plain animation timer fires and ends the message it was created with; the
     * emitted tick value is ignored.
     */
    private class EndConsumer(
            private val view: DynamicEmojiView,
            private val message: EmojiMessage
    ) : Consumer<Long> {
        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }

        override fun accept(tick: Long?) {
            if (patchRedirect != null) {
                var redirectResult: PatchProxyResult?
                val array = arrayOfNulls<Any>(1)
                array[0] = tick
                redirectResult = PatchProxy.proxy(array, this, patchRedirect, false, 13891)
                if (redirectResult.isSupported) {
                    return
                }
            }
            // Carries its own message, so the end action names the emoji this timer was started
            // for.
            view.stateMachine.dispatch(EmojiAction.EndAction(message))
        }
    }

    /**
     * Only logs the load result of the plain animation image; it never changes state, so the timer
     * alone ends the animation.
     */
    private class EmojiFrameListener(private val message: EmojiMessage) : BaseControllerListener<Any>() {
        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }

        override fun onFinalImageSet(id: String?, imageInfo: Any?, animatable: Animatable?) {
            if (patchRedirect != null) {
                var redirectResult: PatchProxyResult?
                val array = arrayOfNulls<Any>(3)
                array[0] = id
                array[1] = imageInfo
                array[2] = animatable
                redirectResult = PatchProxy.proxy(array, this, patchRedirect, false, 13892)
                if (redirectResult.isSupported) {
                    return
                }
            }
            super.onFinalImageSet(id, imageInfo, animatable)
            val dynamicEmoji = message.dynamicEmoji
            val emojiDynamicImage = message.dynamicEmoji.emojiDynamicImage
            InteractEventTracker.logImageLoadSuccess(dynamicEmoji, emojiDynamicImage)
        }

        override fun onFailure(id: String?, throwable: Throwable?) {
            if (patchRedirect != null) {
                var redirectResult: PatchProxyResult?
                val array = arrayOfNulls<Any>(2)
                array[0] = id
                array[1] = throwable
                redirectResult = PatchProxy.proxy(array, this, patchRedirect, false, 13893)
                if (redirectResult.isSupported) {
                    return
                }
            }
            super.onFailure(id, throwable)
            val dynamicEmoji = message.dynamicEmoji
            val emojiDynamicImage = message.dynamicEmoji.emojiDynamicImage
            InteractEventTracker.logImageLoadFailure(dynamicEmoji, emojiDynamicImage, throwable)
        }
    }

    /**
     * Runs when the random animation timer fires and moves the message toward its result by
     * dispatching Finish instead of ending it.
     */
    private class ExpireConsumer(
            private val view: DynamicEmojiView,
            private val message: EmojiMessage
    ) : Consumer<Long> {
        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }

        override fun accept(tick: Long?) {
            if (patchRedirect != null) {
                var redirectResult: PatchProxyResult?
                val array = arrayOfNulls<Any>(1)
                array[0] = tick
                redirectResult = PatchProxy.proxy(array, this, patchRedirect, false, 13894)
                if (redirectResult.isSupported) {
                    return
                }
            }
            view.stateMachine.dispatch(EmojiAction.Finish(message))
        }
    }

    /**
     * Logs load success or failure of the random animation image without changing state; the
     * ExpireConsumer timer still moves the message on after a failure.
     */
    private class RandomFrameListener(private val message: EmojiMessage) : BaseControllerListener<Any>() {
        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }

        override fun onFailure(id: String?, throwable: Throwable?) {
            if (patchRedirect != null) {
                var redirectResult: PatchProxyResult?
                val array = arrayOfNulls<Any>(2)
                array[0] = id
                array[1] = throwable
                redirectResult = PatchProxy.proxy(array, this, patchRedirect, false, 13896)
                if (redirectResult.isSupported) {
                    return
                }
            }
            super.onFailure(id, throwable)
            val dynamicEmoji = message.dynamicEmoji
            val emojiDynamicImage = message.dynamicEmoji.emojiDynamicImage
            InteractEventTracker.logImageLoadFailure(dynamicEmoji, emojiDynamicImage, throwable)
        }

        override fun onFinalImageSet(id: String?, imageInfo: Any?, animatable: Animatable?) {
            if (patchRedirect != null) {
                var redirectResult: PatchProxyResult?
                val array = arrayOfNulls<Any>(3)
                array[0] = id
                array[1] = imageInfo
                array[2] = animatable
                redirectResult = PatchProxy.proxy(array, this, patchRedirect, false, 13895)
                if (redirectResult.isSupported) {
                    return
                }
            }
            super.onFinalImageSet(id, imageInfo, animatable)
            val dynamicEmoji = message.dynamicEmoji
            val emojiDynamicImage = message.dynamicEmoji.emojiDynamicImage
            InteractEventTracker.logImageLoadSuccess(dynamicEmoji, emojiDynamicImage)
        }
    }

    /**
     * Runs when the result display timer from showResult fires and ends the random emoji's
     * message.
     */
    private class RandomDismissConsumer(
            private val view: DynamicEmojiView,
            private val message: EmojiMessage
    ) : Consumer<Long> {
        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }

        override fun accept(tick: Long?) {
            if (patchRedirect != null) {
                var redirectResult: PatchProxyResult?
                val array = arrayOfNulls<Any>(1)
                array[0] = tick
                redirectResult = PatchProxy.proxy(array, this, patchRedirect, false, 13897)
                if (redirectResult.isSupported) {
                    return
                }
            }
            view.stateMachine.dispatch(EmojiAction.EndAction(message))
        }
    }

    /**
     * Watches the result image load. On success it removes the animation, and on failure it ends
     * the message at once instead of waiting for the dismiss timer.
     */
    private class RandomResultListener(
            private val view: DynamicEmojiView,
            private val message: EmojiMessage
    ) : BaseControllerListener<Any>() {
        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }

        override fun onFinalImageSet(id: String?, imageInfo: Any?, animatable: Animatable?) {
            if (patchRedirect != null) {
                var redirectResult: PatchProxyResult?
                val array = arrayOfNulls<Any>(3)
                array[0] = id
                array[1] = imageInfo
                array[2] = animatable
                redirectResult = PatchProxy.proxy(array, this, patchRedirect, false, 13898)
                if (redirectResult.isSupported) {
                    return
                }
            }
            val dynamicEmoji = message.dynamicEmoji
            val emojiDynamicImage = message.dynamicEmoji.emojiDynamicImage
            // The trailing true is passed only from this listener's logging calls, which concern
            // the result image rather than the animation.
            InteractEventTracker.logImageLoadSuccess(dynamicEmoji, emojiDynamicImage, true)
            // clear the animation once the result image is loaded
            (view.findView(R.id.iv_sultan_dyn_emoji) as HSImageView).setController(null)
        }

        override fun onFailure(id: String?, throwable: Throwable?) {
            if (patchRedirect != null) {
                var redirectResult: PatchProxyResult?
                val array = arrayOfNulls<Any>(2)
                array[0] = id
                array[1] = throwable
                redirectResult = PatchProxy.proxy(array, this, patchRedirect, false, 13899)
                if (redirectResult.isSupported) {
                    return
                }
            }
            // dismiss emoji view
            val dynamicEmoji = message.dynamicEmoji
            val emojiDynamicImage = message.dynamicEmoji.emojiDynamicImage
            InteractEventTracker.logImageLoadFailure(dynamicEmoji, emojiDynamicImage, throwable, true)
            // Sent right away, so a failed result image does not stay on screen for the full
            // result duration; the dismiss timer may later send EndAction for the same message.
            view.stateMachine.dispatch(EmojiAction.EndAction(message))
        }

    }
}
