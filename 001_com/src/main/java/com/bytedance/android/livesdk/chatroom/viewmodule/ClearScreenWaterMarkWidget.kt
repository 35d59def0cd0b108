/*
 * Shows a watermark with the room owner's details over the cleared screen and, in one mode, moves
 * it from corner to corner on a timer. The WATER_MARK_TYPE setting picks the layout in getLayoutId
 * and the content in onLoad: 0 hides the container, 1 fills an avatar and a nickname, and 2 writes
 * the nickname and a display-id line into one text view. onLoad then subscribes to
 * PlayerVisibilityEvent. A visible event starts a 60-second interval that drives WaterMarkCycler,
 * which fades the text out; LayoutAnimationListener then moves it and fades it back in. A hidden
 * event under type 2 stops that interval, and ResetLayoutConsumer returns the text to the top
 * left. All subscriptions live in disposables, and onUnload releases them together with
 * refreshDisposable and alphaAnimator.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bytedance.android.livesdk.utils.RxTimers
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.core.widget.FadeInterpolator
import com.bytedance.android.livesdk.bus.EventBus
import com.bytedance.android.livesdk.chatroom.event.PlayerVisibilityEvent
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

class ClearScreenWaterMarkWidget : LiveRecyclableWidget() {
    /**
     * Holds the ChangeQuickRedirect that the widget's own methods, and several nested classes
     * acting on the widget, pass to PatchProxy.proxy; when that call reports isSupported, the
     * method returns early and its body below is skipped.
     */
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Owns the event subscription, the reset timers and the refresh interval, so that one clear in
     * onUnload ends them all.
     */
    private val disposables = CompositeDisposable()
    /**
     * Last fade-out started by WaterMarkCycler, kept so that onUnload can cancel it.
     */
    private var alphaAnimator: ViewPropertyAnimator? = null
    /**
     * Non-null while a corner-cycling interval is active; the visible branch checks it to avoid
     * starting a second interval, and the hidden branch nulls it so a new one can start later.
     */
    private var refreshDisposable: Disposable?=null

    override fun getLayoutId(): Int {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 23407)
        if (proxy.isSupported) {
            return proxy.result as Int
        }
        // A null or unknown type falls to the second layout, the same one used for types 0 and 2.
        val type = LiveSettingKeys.WATER_MARK_TYPE.value as Int?
        return if (type == 1) 2131693861 else 2131693862
    }

    override fun onInit(objects: Array<out Any>) {
    }

    override fun onLoad(objects: Array<out Any>) {
        if (PatchProxy.proxy(arrayOf<Any?>(objects), this, quickRedirect, false, 23408).isSupported) {
            return
        }
        val type = LiveSettingKeys.WATER_MARK_TYPE.value as Int?
        when (type) {
            0 -> {
                // Type 0 hides the whole container, but the visibility subscription below is still
                // registered.
                containerView.visibility = View.GONE
            }
            1 -> {
                // This patch check guards only the type-1 content setup; the event subscription
                // after the when block runs either way.
                if (!PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 23411).isSupported) {
                    // With no room stored under "data_room", room and owner are null, so the
                    // avatar loads with a null source and the nickname text is set to null.
                    val room = dataCenter.get<Room>("data_room", null)
                    val owner = room?.owner
                    ImageLoader.loadImage(findViewById(2131177702) as ImageView?, owner?.avatarThumb)
                    val nickNameView = contentView.findViewById<TextView>(2131176922)
                    nickNameView?.text = owner?.nickName
                }
            }
            2 -> {
                if (!PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 23412).isSupported) {
                    val room = dataCenter.get<Room>("data_room", null)
                    val owner = room?.owner
                    val displayId = owner?.displayId
                    // Kotlin string templates render a null nickname as the text null, and the
                    // second line comes from a string resource formatted with displayId.
                    val content = "${owner?.nickName}\n${ResourceUtils.getAppStringWithArgs(2131571578, displayId)}"
                    val nickNameView = contentView.findViewById<TextView>(2131176921)
                    nickNameView?.text = content
                }
            }
        }
        // The subscription is kept in disposables so that onUnload stops event delivery;
        // SubscribeErrorIgnorer swallows stream errors.
        disposables.add(EventBus.getInstance()
                .register(PlayerVisibilityEvent::class.java).
                        subscribe(PlayerVisibilityConsumer(this),
                        SubscribeErrorIgnorer))
    }

    /**
     * Starts or stops corner cycling as the player is shown or hidden. It reads the widget's
     * fields directly, so it must run on the thread that owns them.
     */
    class PlayerVisibilityConsumer(val widget: ClearScreenWaterMarkWidget) : Consumer<PlayerVisibilityEvent> {
        companion object {
            @JvmField
            var quickRedirect: ChangeQuickRedirect? = null
        }

        override fun accept(playerVisibilityEvent: PlayerVisibilityEvent) {
            if (PatchProxy.proxy(arrayOf<Any?>(playerVisibilityEvent), this, quickRedirect, false, 23404).isSupported) {
                return
            }
            if (!playerVisibilityEvent.visible) {
                if (PatchProxy.proxy(arrayOf<Any?>(), widget, ClearScreenWaterMarkWidget.quickRedirect, false, 23406).isSupported) {
                    return
                }
                // A null type ends the handler here; only type 2 reacts to the player being
                // hidden.
                when (LiveSettingKeys.WATER_MARK_TYPE.value as Int? ?: return) {
                    2 -> {
                        // Stopping the interval keeps the watermark from moving while the player
                        // is hidden, and nulling the reference lets the next visible event start a
                        // fresh interval.
                        widget.refreshDisposable?.dispose()
                        widget.refreshDisposable = null
                        // After 400 ms, the reset runs on the main thread because it changes view
                        // layout; being in disposables, the reset is also cancelled by onUnload.
                        widget.disposables.add(Observable.timer(400, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(ResetLayoutConsumer(widget)))
                    }
                }
            } else {
                if (PatchProxy.proxy(arrayOf<Any?>(), widget, ClearScreenWaterMarkWidget.quickRedirect, false, 23410).isSupported) {
                    return
                }
                // Repeated visible events therefore never stack intervals. This branch does not
                // check the watermark type, so cycling starts for any type.
                if (widget.refreshDisposable == null) {
                    // IncrementFunction adds one to each tick, so a raw tick n reaches
                    // WaterMarkCycler as n + 1. For example, 0 becomes 1, the top-right corner.
                    val disposable = RxTimers.interval(60L, 60L, TimeUnit.SECONDS)
                            .map(IncrementFunction).
                                    observeOn(AndroidSchedulers.mainThread()).
                                    subscribe(WaterMarkCycler(widget), TimerErrorIgnorer)
                    widget.refreshDisposable = disposable
                    widget.disposables.add(disposable)
                }
            }
        }
    }

    // Puts the watermark back into the top left corner
    class ResetLayoutConsumer(val widget: ClearScreenWaterMarkWidget) : Consumer<Long> {
        companion object {
            @JvmField
            var quickRedirect: ChangeQuickRedirect? = null
        }

        override fun accept(t: Long?) {
            if (PatchProxy.proxy(arrayOf<Any?>(t), this, quickRedirect, false, 23405).isSupported) {
                return
            }
            // The view's existing layout params are edited in place and then set back on the view.
            val layoutParams = widget.contentView.findViewById<TextView>(2131176921)?.layoutParams
            if (widget.contentView is RelativeLayout) {
                val layoutParams = layoutParams as? RelativeLayout.LayoutParams
                if (layoutParams != null) {
                    // Passing 0 removes a rule; clearing right and bottom first keeps opposite
                    // alignments from both being active, which would stretch the view across the
                    // parent.
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0)
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0)
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE)
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
                    widget.contentView.findViewById<TextView?>(2131176921)?.layoutParams = layoutParams
                    widget.contentView.findViewById<TextView?>(2131176921)?.gravity = Gravity.LEFT
                    widget.contentView.findViewById<TextView?>(2131176921)?.requestLayout()
                }
            }
        }
    }

    // Each tick moves the watermark on to the next corner, clockwise
    class WaterMarkCycler(val widget: ClearScreenWaterMarkWidget) : Consumer<Long> {
        companion object {
            @JvmField
            var quickRedirect: ChangeQuickRedirect? = null
        }
        override fun accept(t: Long) {
            if (PatchProxy.proxy(arrayOf<Any?>(t), this, quickRedirect, false, 23403).isSupported) {
                return
            }
            if (PatchProxy.proxy(arrayOf<Any?>(t), widget, ClearScreenWaterMarkWidget.quickRedirect, false, 23413).isSupported) {
                return
            }
            // The params are captured now but only changed in the listener, after the fade-out has
            // finished.
            val layoutParams = widget.contentView.findViewById<TextView>(2131176921)?.layoutParams
            var firstGravity = RelativeLayout.ALIGN_PARENT_LEFT
            var secondGravity = RelativeLayout.ALIGN_PARENT_TOP
            var gravity = Gravity.LEFT
            // These defaults mean top left. t % 4 is 0 to 3 for any non-negative t, so a branch
            // always overrides them; a negative t such as -1 gives -1, matches no branch and keeps
            // top left. For example, t = 6 gives 2, which is right plus bottom with right gravity.
            var firstRule = firstGravity
            var secondRule = secondGravity
            when (t % 4) {
                0L -> {
                    firstRule = RelativeLayout.ALIGN_PARENT_LEFT
                    secondRule = RelativeLayout.ALIGN_PARENT_TOP
                    gravity = Gravity.LEFT
                }
                1L -> {
                    firstRule = RelativeLayout.ALIGN_PARENT_RIGHT
                    secondRule = RelativeLayout.ALIGN_PARENT_TOP
                    gravity = Gravity.RIGHT
                }
                2L -> {
                    firstRule = RelativeLayout.ALIGN_PARENT_RIGHT
                    secondRule = RelativeLayout.ALIGN_PARENT_BOTTOM
                    gravity = Gravity.RIGHT
                }
                3L -> {
                    firstRule = RelativeLayout.ALIGN_PARENT_LEFT
                    secondRule = RelativeLayout.ALIGN_PARENT_BOTTOM
                    gravity = Gravity.LEFT
                }
            }
            // The fade-out lasts 400 ms; the position changes only when it ends, so the jump
            // between corners is never seen.
            widget.alphaAnimator = widget.contentView.findViewById<TextView>(2131176921).
                    animate().alpha(0.0f).
                    setDuration(400).setInterpolator(FadeInterpolator())
            // The chosen rules and gravity travel in one-element arrays, and the listener reads
            // index 0.
            widget.alphaAnimator?.setListener(
                    LayoutAnimationListener(widget, layoutParams, firstGravity,
                    secondGravity, intArrayOf(firstRule), intArrayOf(secondRule), intArrayOf(gravity)))
            widget.alphaAnimator?.start()
        }
    }

    /**
     * Giving the interval an error consumer keeps a failure from reaching RxJava's global error
     * handler, although the stream still ends.
     */
    object TimerErrorIgnorer : Consumer<Throwable> {
        override fun accept(t: Throwable) {}
    }

    /**
     * Same role for the PlayerVisibilityEvent subscription made in onLoad.
     */
    object SubscribeErrorIgnorer : Consumer<Throwable> {
        override fun accept(t: Throwable) {}
    }

    // After fading out, moves the watermark to its new corner and fades it in again
    class LayoutAnimationListener(val widget: ClearScreenWaterMarkWidget, val params: ViewGroup.LayoutParams?
                                    , val firstGravity: Int, val secondGravity: Int,
                                    val l: IntArray, val t: IntArray, val gravity: IntArray)
        : AnimatorListenerAdapter() {

        companion object {
            @JvmField
            var quickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * The fade-in below runs even when the params are not RelativeLayout params, so the text
         * always becomes visible again.
         */
        override fun onAnimationEnd(animation: Animator) {
            if (PatchProxy.proxy(arrayOf<Any?>(animation), this, quickRedirect, false, 23401).isSupported) {
                return
            }
            if (widget.contentView is RelativeLayout) {
                val layoutParams = params as? RelativeLayout.LayoutParams
                if (layoutParams != null) {
                    // firstGravity and secondGravity are always ALIGN_PARENT_LEFT and
                    // ALIGN_PARENT_TOP, because WaterMarkCycler never reassigns them. Those two
                    // rules, and the right and bottom rules, are cleared before the target pair is set.
                    layoutParams.addRule(firstGravity, 0)
                    layoutParams.addRule(secondGravity, 0)
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0)
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0)
                    layoutParams.addRule(l[0], RelativeLayout.TRUE)
                    layoutParams.addRule(t[0], RelativeLayout.TRUE)
                    widget.contentView.findViewById<TextView?>(2131176921)?.layoutParams = params
                    widget.contentView.findViewById<TextView?>(2131176921)?.gravity = gravity[0]
                    widget.contentView.findViewById<TextView?>(2131176921)?.requestLayout()
                }
            }
            // animate() returns the view's shared ViewPropertyAnimator, which still carries this
            // listener. Clearing it with setListener(null) stops the end of the fade-in from
            // calling onAnimationEnd again and looping. The 400 ms start delay leaves a blank gap,
            // so a full move takes 400 ms out, 400 ms gap and 400 ms in.
            widget.contentView.findViewById<TextView?>(2131176921)?.animate()?.alpha(1.0f)?.setDuration(400)?.
                    setInterpolator(FadeInterpolator())?.
                    setListener(null)?.
                    setStartDelay(400)?.
                    start()
        }
    }

    override fun onUnload() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 23409).isSupported) {
            return
        }
        // clear disposes everything but leaves the composite usable, which a recyclable widget
        // needs because onLoad adds to it again on the next load.
        disposables.clear()
        // refreshDisposable is also in disposables, so clear has normally disposed it already; the
        // check avoids disposing it twice.
        if (refreshDisposable != null && refreshDisposable?.isDisposed == false) {
            refreshDisposable?.dispose()
        }
        refreshDisposable = null
        // Stops a fade still running on the watermark text when the widget unloads.
        alphaAnimator?.cancel()
    }

    object IncrementFunction : Function<Long, Long> {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null

        /**
         * Shifts each interval value up by one before the corner is chosen, so the first move goes
         * past the top-left start position.
         */
        override fun apply(t: Long): Long {
            val proxy = PatchProxy.proxy(arrayOf<Any?>(t), this, quickRedirect, false, 23402)
            if (proxy.isSupported) {
                return proxy.result as Long
            }
            return t + 1
        }
    }
}
