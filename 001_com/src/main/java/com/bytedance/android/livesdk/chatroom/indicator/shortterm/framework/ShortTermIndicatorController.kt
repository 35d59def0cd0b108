/*
 * Drives one short-term indicator icon in a live room. A subclass supplies a badge view for each
 * state and an optional entry view; the base class registers a ShortTermIcon with the room's
 * IndicatorController, swaps badge views inside a fixed-size FrameLayout, and plays entry
 * animations when the manager reports an insertion. init must run first to fill the lateinit
 * context, data context, manager and root view, and after that setState drives applyStateChange.
 * Manager events reach onStiEvent, and dispose ends all subscriptions and completes completable.
 */
package com.bytedance.android.livesdk.chatroom.indicator.shortterm.framework

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import com.bytedance.android.live.core.rxutils.DisposableObserverWrapper
import com.bytedance.android.live.core.rxutils.countdown
import com.bytedance.android.live.core.utils.addViewWithMargins
import com.bytedance.android.live.core.utils.createScaleAnimator
import com.bytedance.android.live.core.utils.doOnEnd
import com.bytedance.android.live.core.utils.dpToPx
import com.bytedance.android.live.core.utils.dpToPxInt
import com.bytedance.android.live.core.utils.layoutHeight
import com.bytedance.android.live.core.utils.layoutWidth
import com.bytedance.android.livesdk.chatroom.RoomContext
import com.bytedance.android.livesdk.chatroom.indicator.shortterm.IndicatorController
import com.bytedance.android.livesdk.chatroom.indicator.shortterm.ShortTermIcon
import com.bytedance.android.livesdk.chatroom.indicator.shortterm.ShortTermIconHelper
import com.bytedance.android.livesdk.chatroom.indicator.shortterm.ShortTermEvent
import com.bytedance.android.livesdk.utils.TimeUtils

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.subjects.CompletableSubject
import io.reactivex.subjects.PublishSubject

import kotlin.math.max
import kotlin.math.round

/**
 * STATE must be non-null. initialState is shown only when init calls applyStateChange, and
 * indicatorType is the typeId matched against the manager's icons.
 */
abstract class ShortTermIndicatorController<STATE : Any>(
    initialState: STATE,
    private val indicatorType: Int
) : Disposable {

    // Externally available
    private val completionSubject = CompletableSubject.create()
    /**
     * Completes once, at the end of dispose, and is exposed as a plain Completable so callers can
     * wait for teardown but cannot complete it themselves.
     */
    val completable: Completable = completionSubject
    /**
     * Passed to onEntryEvent: Start when the entry view is placed on the animation layer, End when
     * its animation finishes, and Skip when an AddedEvent arrives while an entry view is still
     * pending, in which case no animation plays.
     */
    enum class EntryPhase { Start, End, Skip }

    // Lateinit properties
    // Reachable by the subclasses under these names (getContext()/getDataContext() stay for the others)
    @get:JvmName("contextValue") protected lateinit var context: Context
    @get:JvmName("dataContextValue") protected lateinit var dataContext: RoomContext
    private lateinit var rootView: FrameLayout
    /**
     * Taken from the room context in init; if that value is null, init returns before rootView is
     * created, which is why dispose checks rootView before touching the manager.
     */
    private lateinit var stiManager: IndicatorController

    // State
    @get:JvmName("stateValue") @set:JvmName("stateSet") protected var state: STATE = initialState
        private set
    /**
     * Badge view currently inside rootView, or null when the current state has none.
     */
    private var currentView: BadgeViewContract? = null
    /**
     * Entry view created for the latest icon registration that has not yet been animated or
     * skipped; while it is set, applyStateChange asks for no new entry view.
     */
    private var pendingEntryView: View? = null

    // Subscription management
    private val subscriptions = CompositeDisposable()
    private val stateSubscriptions = CompositeDisposable()
    /**
     * Starts out already disposed so resetCountdown can dispose it unconditionally, even before
     * any countdown has run.
     */
    private var countdownDisposable: Disposable = Disposables.disposed()

    // Others
    var countdownTicks: Observable<Long> = Observable.empty()
        private set
    /**
     * Last remaining milliseconds reported by the countdown, or null when no countdown is running.
     */
    var countdownMillis: Long? = null
        private set

    // region Abstract methods
    protected abstract fun onStateChanged(oldState: STATE?, newState: STATE, stateView: BadgeViewContract?)

    protected abstract fun createStateView(state: STATE): BadgeViewContract?

    protected abstract fun createEntryView(newState: STATE, oldState: STATE?): View?

    protected abstract fun onIndicatorClicked()
    // endregion

    // region Open methods
    protected open fun onAttach() {}

    protected open fun onDetach() {}

    protected open fun onEntryEvent(entryView: View, event: EntryPhase) {}
    // endregion

    // region Protected methods
    protected fun getContext() = context

    protected fun getDataContext() = dataContext

    /** The context, for helpers outside the class (its widget delegate). */
    internal val widgetContext: Context
        get() = context

    /** Ends [disposable] with the indicator. */
    internal fun addSubscription(disposable: Disposable) {
        subscriptions.add(disposable)
    }

    protected fun inflateView(resId: Int): View {
        val animLayer = dataContext.animationLayer.value
        return LayoutInflater.from(context).inflate(resId, animLayer, false)
    }

    /**
     * An icon belongs to this controller only if both its type and its view (this rootView) match,
     * so controllers of the same type never pick up each other's icons.
     */
    protected fun findActiveIndicator(): ShortTermIcon? {
        return stiManager.state.firstOrNull {
            it.typeId == indicatorType && it.view == rootView
        }
    }

    /**
     * Order matters: the countdown is reset before the state changes, and state subscriptions are
     * cleared before applyStateChange, so anything bound with bindState inside onStateChanged
     * belongs to the new state.
     */
    protected fun setState(newState: STATE) {
        resetCountdown()
        val oldState = state
        state = newState
        stateSubscriptions.clear()
        applyStateChange(oldState, newState)
    }

    /**
     * Subscriptions bound here live until dispose, while those bound with bindState end at the
     * next setState.
     */
    protected fun Disposable.bind() = subscriptions.add(this)

    protected fun Disposable.unbind() = subscriptions.delete(this)

    protected fun Disposable.bindState() = stateSubscriptions.add(this)

    /** [setState] under the name the lottery indicator calls. */
    protected fun updateState(newState: STATE) = setState(newState)

    protected fun showCurrent() {
        findActiveIndicator()?.let(stiManager::activateIcon)
    }

    /**
     * Each tick carries the remaining milliseconds, and the label shows rounded seconds: 2500 ms
     * gives round(2.5f) = 3 and 1499 ms gives 1. The timer is bound to the state subscriptions, so
     * any setState stops it, including the one triggered at zero.
     */
    protected fun startCountdown(millis: Long, nextState: STATE) {
        resetCountdown()

        val subject = PublishSubject.create<Long>()
        val timer = DisposableObserverWrapper(subject) { subject.onComplete() }
        timer.bindState()

        // Replaced just below by a composite of the timer and the label subscription, so that
        // resetCountdown disposes both.
        countdownDisposable = timer

        subject
            .subscribe {
                countdownMillis = it

                val seconds = round(it / 1000f).toLong()
                (currentView as? IconBadgeView)?.label = TimeUtils.formatDuration(max(seconds, 0L))
                // Only the exact zero tick moves the controller to nextState.
                if (it == 0L) {
                    setState(nextState)
                }
            }
            .also { countdownDisposable = CompositeDisposable(timer, it) }

        // Holds the full duration until the first tick overwrites it.
        countdownMillis = millis
        // Ticks arrive every 1000 ms and are observed on the main thread because they update views
        // and state.
        countdown(millis, 1000)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(timer)

        countdownTicks = subject
    }
    // endregion

    // region Internal methods
    internal fun init(
        context: Context,
        dataContext: RoomContext
    ) {
        this.context = context
        this.dataContext = dataContext
        // Without a manager, init stops here, so no event subscription, root view, onAttach call
        // or initial state is set up.
        this.stiManager = dataContext.shortTermIndicatorManager.value ?: return

        stiManager.getEvents()
            .subscribe(::onStiEvent)
            .bind()

        rootView = FrameLayout(context)
        rootView.layoutParams = ViewGroup.MarginLayoutParams(36.dpToPxInt(), 36.dpToPxInt())
        // A click first reports the icon together with its index in the manager, skipping the
        // report if the icon is not registered, and then hands off to the subclass.
        rootView.setOnClickListener {
            findActiveIndicator()?.let { ShortTermIconHelper.reportIconClick(it, stiManager.indexOfIcon(it)) }
            onIndicatorClicked()
        }

        onAttach()

        // A null old state tells the subclass that this is the first state applied.
        applyStateChange(null, state)
    }

    internal fun createIcon(resId: Int, width: Float, height: Float): ImageView = AppCompatImageView(context).also {
        it.layoutParams = FrameLayout.LayoutParams(width.dpToPxInt(), height.dpToPxInt())
        it.setImageResource(resId)
    }
    // endregion

    // region Private methods
    private fun applyStateChange(oldState: STATE?, newState: STATE) {
        val oldView = currentView
        val oldIcon = findActiveIndicator()
        val oldPending = pendingEntryView

        val nextView = createStateView(newState)
        var nextIcon: ShortTermIcon? = null

        if (nextView != null) {
            // An entry view is requested only when the new state has a badge view and no earlier
            // entry view is still pending. A state with an entry view registers its icon with
            // 2000, and one without registers it with 0.
            val entryView = if (pendingEntryView == null) createEntryView(newState, oldState) else null
            nextIcon = if (entryView == null) {
                ShortTermIcon(indicatorType, rootView, 0)
            } else {
                pendingEntryView = entryView
                ShortTermIcon(indicatorType, rootView, 2000)
            }
        }

        // Views are swapped only when the subclass returns a different instance, so returning the
        // same badge view keeps it in place.
        if (nextView != oldView) {
            oldView?.let { rootView.removeView(it.view) }
            nextView?.let { rootView.addView(it.view) }
        }

        currentView = nextView

        // The manager's icon list changes only when an icon appears or disappears, or when a new
        // entry view is pending. Otherwise, if both the old and new state have one, the registered
        // icon stays, along with the 0 or 2000 value it was created with.
        if ((nextIcon == null) xor (oldIcon == null) || pendingEntryView !== oldPending) {
            // The old icon is removed before the new one is added, so both are never in the
            // manager's list at the same time.
            oldIcon?.let { stiManager.removeIcon(it) }
            nextIcon?.let { stiManager.addIcon(it) }
        }

        // The subclass sees the new badge view only after it is attached and the icon is
        // registered.
        onStateChanged(oldState, newState, nextView)
    }

    private fun onStiEvent(event: ShortTermEvent) {
        // Events for any other icon are ignored, including those for an icon this controller has
        // since replaced.
        if (event.icon != findActiveIndicator()) return

        when (event) {
            is ShortTermEvent.InsertionStartedEvent -> {
                val currentView = currentView ?: return
                val entryView = pendingEntryView ?: return
                // Cleared up front so that each pending entry view is animated at most once.
                pendingEntryView = null

                // Animate the transition from the icon to the state view.

                // Move the pending entry view to the animation layer, placed relative to
                // the icon's final position on screen.
                (entryView.parent as? ViewGroup)?.removeView(entryView)
                val animationLayer = dataContext.animationLayer.value ?: return

                val startMargin = 12.dpToPxInt()
                val topOffset = 60.dpToPxInt()

                val location = IntArray(2)
                // Margins are in the layer's coordinates, found by subtracting its screen origin.
                // With the layer at y = 100 and the icon's final top at 400, the entry view's top
                // margin is 400 + 60 dp − 100.
                animationLayer.getLocationOnScreen(location)
                animationLayer.addViewWithMargins(
                    entryView,
                    left = startMargin - location[0],
                    top = event.finalPositionOnScreen.top + topOffset - location[1]
                )
                onEntryEvent(entryView, EntryPhase.Start)

                // Measure the entry view so its width is known before it is laid out.
                entryView.measure(
                    ViewGroup.getChildMeasureSpec(
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), 0, entryView.layoutWidth
                    ),
                    ViewGroup.getChildMeasureSpec(
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), 0, entryView.layoutHeight
                    )
                )

                // Schedule the entry animation and remove when complete.
                val entryAnimation = AnimatorSet().apply {
                    // The entry view slides in from its own measured width plus 24 dp to the left
                    // over 300 ms, while a scale animator starts 1300 ms later and runs for 250
                    // ms.
                    play(
                        ObjectAnimator.ofFloat(entryView, "translationX", (-24).dpToPx() - entryView.measuredWidth, 0f)
                            .apply {
                                duration = 300
                                interpolator = DecelerateInterpolator()
                            }
                    ).with(
                        createScaleAnimator(entryView, 1f, 1.05f, 0f).apply {
                            startDelay = 1300
                            duration = 250
                            interpolator = AccelerateDecelerateInterpolator()
                        }
                    )
                }

                // Binding lets dispose end the animation early, which still runs doOnEnd and
                // removes the view; unbinding afterwards keeps finished animations out of
                // subscriptions.
                val entryDisposable = Disposables.fromAction { entryAnimation.end() }
                entryDisposable.bind()

                entryAnimation.doOnEnd {
                    animationLayer.removeView(entryView)
                    onEntryEvent(entryView, EntryPhase.End)
                    entryDisposable.unbind()
                }.start()

                // Show the current state view on the animation layer while it is not attached anywhere yet.
                val addedView = currentView.view.parent == null
                // Only a badge view that this block attached itself is removed again at the end,
                // so a view already inside rootView is left alone.
                if (addedView) {
                    animationLayer.addViewWithMargins(
                        currentView.view,
                        left = event.finalPositionOnScreen.left - location[0],
                        top = event.finalPositionOnScreen.top - location[1],
                        gravity = Gravity.LEFT or Gravity.TOP
                    )
                }

                // Schedule the current view entry animation and remove when complete.
                val idleAnimation = currentView.entryAnimation
                val idleDisposable = Disposables.fromAction { idleAnimation.end() }
                idleDisposable.bind()

                idleAnimation.doOnEnd {
                    if (addedView) animationLayer.removeView(currentView.view)
                    idleDisposable.unbind()
                }

                idleAnimation.start()
            }
            is ShortTermEvent.AddedEvent -> {
                // The manager added the icon without an insertion animation, so the pending entry
                // view is dropped and reported as skipped.
                pendingEntryView?.let {
                    pendingEntryView = null
                    onEntryEvent(it, EntryPhase.Skip)
                }
            }
        }
    }

    /**
     * Disposing the stored disposable stops both the timer and the label subscription; an
     * IconBadgeView label is cleared as well.
     */
    private fun resetCountdown() {
        countdownDisposable.dispose()
        countdownDisposable = Disposables.disposed()

        countdownTicks = Observable.empty()
        countdownMillis = null

        (currentView as? IconBadgeView)?.label = null
    }
    // endregion

    // region Disposable interface
    override fun dispose() {
        // The subclass detaches first, while state and views are still intact; the icon is removed
        // only if init got as far as creating rootView.
        onDetach()

        if (::rootView.isInitialized) findActiveIndicator()?.let(stiManager::removeIcon)

        resetCountdown()

        // Once both composites are disposed, any later bind or bindState call disposes its
        // argument immediately.
        stateSubscriptions.dispose()
        subscriptions.dispose()

        completionSubject.onComplete()
    }

    /**
     * Reflects only the long-lived composite, which dispose ends.
     */
    override fun isDisposed() = subscriptions.isDisposed
    // endregion
}
