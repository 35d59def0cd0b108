/*
 * Runs an expandable count indicator in a live room. Indicator events move it through expanding,
 * showing a count, showing a hint and collapsing, and a tap on its container opens a
 * DouPlusService entry page built from the current room. onIndicatorEvent reads animState to pick
 * a step. startExpandAnimation, startHintAnimation and startFadeOut each cancel and replace the
 * shared widthAnimator, colorAnimator and alphaAnimator, whose update-listener classes write
 * container width, gradient colors and leaf-view alpha back into the widget. updateCount formats a
 * value into digit TextSwitchers and a unit, and a finished or cancelled collapse calls reset to
 * return every field and view to idle.
 */
package com.bytedance.android.livesdk.rank.view.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.android.live.core.log.LiveLogger
import com.bytedance.android.live.core.rxutils.RxUtils
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeHelper
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeObservable
import com.bytedance.android.live.core.utils.DataCenterHelper
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.core.utils.dpToPx
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdk.ActiveIdRegistry
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.utils.LiveRoomUtils
import com.bytedance.android.livesdk.rank.view.widget.DouPlusCallback
import com.bytedance.android.livesdkapi.douplus.DouPlusService
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.HashMap
import java.util.concurrent.TimeUnit

open class AbsIndicatorAnimWidget : LiveRecyclableWidget() {
    var hintContainer: ViewGroup? = null
    var lottieView: LottieAnimationView? = null
    var hintSwitcher: TextSwitcher? = null
    /**
     * Written by onIndicatorEvent only when a positive type-1 value arrives while animState is 10;
     * reset sets it back to 0.
     */
    var pendingValue = 0
    var room: Room? = null
    /**
     * The number last written to the digit switchers, already divided to thousands when the raw
     * value was 10,000 or more; -1 means nothing is shown, so setDigitText treats every digit as
     * changed.
     */
    private var displayedCount = -1
    private var popupView: View? = null
    /**
     * Replaced with a new PopupWindow on every showMoreAnchorGuide call, so dismissPopup can only
     * close the most recent one.
     */
    private var popupWindow: PopupWindow? = null
    private var popupAnimator: AnimatorSet? = null
    var anchorView: ViewGroup? = null
    var clickContainer: ViewGroup? = null
    private var plusSwitcher: TextSwitcher? = null
    private var onesSwitcher: TextSwitcher? = null
    private var tensSwitcher: TextSwitcher? = null
    private var hundredsSwitcher: TextSwitcher? = null
    private var thousandsSwitcher: TextSwitcher? = null
    private var wanSwitcher: TextSwitcher? = null
    private var unitView: TextView? = null
    var fadeView: ViewGroup? = null
    var widthAnimator: ValueAnimator? = null
    var alphaAnimator: ValueAnimator? = null
    var colorAnimator: ValueAnimator? = null
    /**
     * Holds the 3-second auto-dismiss subscription that DelayedDismissListener creates after the
     * popup scale-in ends; disposed before a new popup replaces the old one and in onUnload.
     */
    var dismissDisposable: Disposable? = null
    var delayDisposable: Disposable? = null
    var animState = 0
    /**
     * prefixText and unitText cache what was last given to plusSwitcher and wanSwitcher, so the
     * animated setText runs only when the text really changes; reset clears both to force a
     * rewrite.
     */
    private var prefixText: String? = null
    private var unitText: String? = null
    /**
     * Used only for recoloring in reset and startHintAnimation; digit values are written through
     * the individual switcher fields.
     */
    private var digitSwitchers: List<TextSwitcher?>? = null

    override fun onInit(o: Array<Any?>?) {
        // Every method starts this way: when PatchProxy.proxy reports the call as supported, the
        // body is skipped and the method returns at once.
        if (PatchProxy.proxy(arrayOf(o), this, changeQuickRedirect, false, 37706).isSupported) return
        // Inflated once per init, without attaching it to the container, and reused as the content
        // of every guide popup.
        popupView = LayoutInflater.from(context).inflate(2131692931, containerView, false)

        val container = contentView

        anchorView = container?.findViewById(2131172189)
        clickContainer = container?.findViewById(2131167539)
        fadeView = container?.findViewById(2131165486)
        hintContainer = container?.findViewById(2131167266)
        lottieView = container?.findViewById(2131174839)
        plusSwitcher = container?.findViewById(2131172472)
        onesSwitcher = container?.findViewById(2131166060)
        tensSwitcher = container?.findViewById(2131167300)
        hundredsSwitcher = container?.findViewById(2131169028)
        thousandsSwitcher = container?.findViewById(2131175127)
        wanSwitcher = container?.findViewById(2131177065)
        hintSwitcher = container?.findViewById(2131169313)
        unitView = container?.findViewById(2131172786)

        // Order here does not matter; the list only feeds the tinting loops, which treat every
        // entry alike.
        digitSwitchers = mutableListOf(
            wanSwitcher, onesSwitcher, tensSwitcher,
            hundredsSwitcher, thousandsSwitcher, plusSwitcher
        )

        // Each tap builds a new URL and callback, so repeated taps open independent entries.
        clickContainer?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 37677).isSupported) return
                val dauUrl: String = LiveConfigSettingKeys.DOU_PLUS_INDICATOR_DATA_URL.value
                val roomId = room?.id
                val secUid = room?.owner?.secUid ?: ""

                if (PatchProxy.proxy(
                        arrayOf(dauUrl, roomId, secUid), this@AbsIndicatorAnimWidget,
                        changeQuickRedirect, false, 37705
                    ).isSupported
                ) return
                // No context or an empty configured URL ends the tap with nothing opened.
                getContext() ?: return
                if (TextUtils.isEmpty(dauUrl)) return

                // The room id and the owner's secUid are read at tap time, so they follow whatever
                // room onLoad last stored; a missing owner gives an empty sec_anchor_id.
                val uriBuilder = Uri.parse(dauUrl).buildUpon()
                    .appendQueryParameter("entrance_type", "live_play")
                    .appendQueryParameter("enter_from", "live_play")
                    .appendQueryParameter("room_id", roomId?.toString())
                    .appendQueryParameter("sec_anchor_id", secUid)

                // A new ActiveIdCallback per tap reserves its own id, registered when the entry
                // opens and unregistered when it closes.
                val callback = ActiveIdCallback()
                val extra = HashMap<String, String>().apply {
                    put("is_live", "1")
                    put("scene", "dou_plus")
                    put("sec_anchor_id", secUid)
                    // The room type name is derived from the data center's live mode, with
                    // LiveMode.VIDEO used when none is stored.
                    put("live_type", LiveRoomUtils.instance.getRoomTypeName(dataCenter.get("data_live_mode", LiveMode.VIDEO)))
                }

                (ServiceManager.getService(DouPlusService::class.java))?.openDouPlusEntry(context, extra, uriBuilder.build().toString(), callback)
            }
        })
    }

    /**
     * Resets before reading the room, so a recycled widget starts idle and never shows the
     * previous room's count.
     */
    override fun onLoad(os: Array<Any>?) {
        if (PatchProxy.proxy(arrayOf(os), this, changeQuickRedirect, false, 37707).isSupported) return
        reset()
        room = DataCenterHelper.from(dataCenter).room
    }

    /**
     * Stops both timers, the lottie view and all three animators before closing the popup.
     * Cancelling a running collapse widthAnimator also triggers ResetOnEndListener, which calls
     * reset.
     */
    override fun onUnload() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 37708).isSupported) return
        dismissDisposable?.dispose()
        delayDisposable?.dispose()
        lottieView?.cancelAnimation()
        widthAnimator?.cancel()
        alphaAnimator?.cancel()
        colorAnimator?.cancel()
        dismissPopup()
    }

    /**
     * Restores the idle state. It is called from onLoad and from both callbacks of
     * ResetOnEndListener, so it must stay valid while animators are still being cancelled.
     */
    fun reset() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 37694).isSupported) return
        displayedCount = -1
        prefixText = null
        unitText = null
        animState = 0
        pendingValue = 0

        // setCurrentText swaps the text without the switcher's in/out animation, so the idle hint
        // appears without motion.
        hintSwitcher?.setCurrentText(ResourceUtils.getAppString(2131570392))
        clickContainer?.visibility = View.GONE
        delayDisposable?.dispose()
        lottieView?.visibility = View.GONE

        // Only each switcher's currently shown child gets the default color; the switcher's other
        // child keeps whatever color it had.
        digitSwitchers?.forEach { switcher ->
            val textView = switcher?.currentView as? TextView
            textView?.setTextColor(context.resources.getColor(2131624670))
        }
        unitView?.setTextColor(context.resources.getColor(2131624670))
        // Puts back the hint-text layout: the digit row hidden and the single hint switcher
        // visible, the reverse of what updateCount does.
        if (hintContainer?.visibility == View.VISIBLE) {
            hintContainer?.visibility = View.GONE
        }
        if (hintSwitcher?.visibility == View.GONE) {
            hintSwitcher?.visibility = View.VISIBLE
        }
    }

    /**
     * Switches the expanded indicator into hint mode: the pink-tinted background darkens, the
     * digits recolor, the hint text changes after 5 seconds, and the collapse starts after 10
     * seconds.
     */
    private fun startHintAnimation() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 37693).isSupported) return
        delayDisposable?.dispose()
        lottieView?.cancelAnimation()
        lottieView?.visibility = View.GONE
        colorAnimator?.cancel()

        // Runs 300 ms from a semi-transparent pink to a semi-transparent black end color, applied
        // through ContainerColorUpdater as the gradient's second color.
        colorAnimator = ValueAnimator.ofObject(
            ArgbEvaluator(),
            Color.parseColor("#80ff356f"),
            Color.parseColor("#80000000")
        )
        colorAnimator?.addListener(ColorAnimatorListener(this))
        colorAnimator?.addUpdateListener(ContainerColorUpdater(colorAnimator!!, this))
        colorAnimator?.setDuration(300)
        colorAnimator?.start()

        // Digits and unit take different color resources here; reset sets them back to a shared
        // color.
        digitSwitchers?.forEach { switcher ->
            val textView = switcher?.currentView as? TextView
            textView?.setTextColor(context.resources.getColor(2131626593))
        }
        unitView?.setTextColor(context.resources.getColor(2131627131))

        // Both delayed subscriptions are bound to this widget as LifecycleOwner through
        // AutoDisposeHelper.bind and are not kept in any field, so delayDisposable.dispose() does
        // not stop them.
        Observable.just(this)
            .delay(5000, TimeUnit.MILLISECONDS)
            .compose(RxUtils.createSubject())
            .`as`<AutoDisposeObservable<AbsIndicatorAnimWidget>>(
                AutoDisposeHelper.bind(this as LifecycleOwner)
            )
            .subscribe(object : Consumer<AbsIndicatorAnimWidget> {
                override fun accept(self: AbsIndicatorAnimWidget?) {
                    if (PatchProxy.proxy(arrayOf(self), this, changeQuickRedirect, false, 37665).isSupported) return

                    if (hintContainer?.visibility == View.VISIBLE) {
                        hintContainer?.visibility = View.GONE
                    }
                    if (hintSwitcher?.visibility == View.GONE) {
                        hintSwitcher?.visibility = View.VISIBLE
                    }
                    hintSwitcher?.setText(ResourceUtils.getAppString(2131570391))
                }
            }, RxUtils.getErrorConsumer())

        // Ten seconds after the hint starts, the collapse starts on its own; the 5-second text
        // change above has already run by then.
        Observable.just(this)
            .delay(10000, TimeUnit.MILLISECONDS)
            .compose(RxUtils.createSubject())
            .`as`<AutoDisposeObservable<AbsIndicatorAnimWidget>>(
                AutoDisposeHelper.bind(this as LifecycleOwner)
            )
            .subscribe(object : Consumer<AbsIndicatorAnimWidget> {
                override fun accept(self: AbsIndicatorAnimWidget?) {
                    if (PatchProxy.proxy(arrayOf(self), this, changeQuickRedirect, false, 37666).isSupported) return
                    startFadeOut()
                }
            }, RxUtils.getErrorConsumer())
    }

    /**
     * Collapses the indicator. Alpha runs 1→0 over 200 ms at once, while the width and color
     * animators wait 200 ms, so the contents fade before the container shrinks. The width
     * animator's end or cancel resets the widget.
     */
    fun startFadeOut() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 37695).isSupported) return

        widthAnimator?.cancel()
        // Values run from 1 to 0 and are scaled to 50 dp by ContainerWidthExpandUpdater; the
        // expand uses 52 dp.
        widthAnimator = ValueAnimator.ofFloat(1f, 0f)
        widthAnimator?.addListener(ResetOnEndListener(this))
        widthAnimator?.addUpdateListener(ContainerWidthExpandUpdater(widthAnimator!!, this))
        widthAnimator?.setStartDelay(200)
        widthAnimator?.setDuration(500)
        widthAnimator?.start()

        colorAnimator?.cancel()
        // Darkens the gradient's end color from the hint color to the same faint color the expand
        // starts from.
        colorAnimator = ValueAnimator.ofObject(
            ArgbEvaluator(),
            Color.parseColor("#80000000"),
            Color.parseColor("#26000000")
        )
        colorAnimator?.addListener(ColorOutListener(this))
        colorAnimator?.addUpdateListener(ContainerColorFadeOutUpdater(colorAnimator!!, this))
        colorAnimator?.setStartDelay(200)
        colorAnimator?.setDuration(300)
        colorAnimator?.start()

        alphaAnimator?.cancel()
        alphaAnimator = ValueAnimator.ofFloat(1f, 0f)
        alphaAnimator?.addListener(AlphaOutListener(this))
        alphaAnimator?.addUpdateListener(SecondFadeViewAlphaUpdater(alphaAnimator!!, this))
        alphaAnimator?.setDuration(200)
        alphaAnimator?.start()
    }

    /**
     * Branches are tested in order and only the first match runs; any combination not listed, such
     * as a type-1 value of 0 or any event while animState is 11, is ignored.
     */
    fun onIndicatorEvent(messageType: Int, value: Int) {
        if (PatchProxy.proxy(arrayOf(messageType, value), this, changeQuickRedirect, false, 37699).isSupported) return

        // animState: 0 idle, 10 expanding, 11 hint animation started
        if ((messageType == 1 || messageType == 3)
            && animState == 0
        ) {
            // animState is set before the animation starts, so a second expand trigger arriving
            // during the 500 ms growth falls through to the later branches instead of restarting
            // it.
            animState = 10
            startExpandAnimation()

        } else if (messageType == 2
            && animState == 1
        ) {
            // startHintAnimation runs first and the state is set to 11 afterwards; from 11 no
            // branch matches until reset returns animState to 0.
            startHintAnimation()
            animState = 11

        } else if (messageType == 1
            && animState == 1
            && value > 0
        ) {
            // Counts are shown only for positive values in state 1. For example, event (1, 12345)
            // displays +12 with the unit.
            updateCount(value)

        } else if (messageType == 3
            && animState == 1
        ) {

            // The pending auto-dismiss is cancelled and the showing popup closed first, because
            // showMoreAnchorGuide overwrites popupWindow and would lose the only reference to the
            // old window.
            val isShowing = popupWindow?.isShowing
            if (isShowing != null && popupWindow?.isShowing == true) {
                dismissDisposable?.dispose()
                dismissPopup()
            }

            showMoreAnchorGuide()

        } else if (messageType == 1
            && value > 0
            && animState == 10
        ) {
            // While expanding, only the latest positive value is kept; earlier ones are
            // overwritten.
            pendingValue = value
        }
    }

    /**
     * Shows the guide popup under anchorView with a 300 ms scale-and-fade entrance, then closes it
     * 3 seconds after the entrance ends.
     */
    private fun showMoreAnchorGuide() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 37702).isSupported) return
        if (anchorView == null) return
        val view = popupView ?: return

        view.visibility = View.VISIBLE
        // Non-focusable at construction, then switched to focusable and outside-touchable before
        // it is shown.
        popupWindow = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
        popupWindow?.setBackgroundDrawable(null)
        popupWindow?.isFocusable = true
        popupWindow?.isOutsideTouchable = true

        popupAnimator = AnimatorSet()
        // The three-value ranges reach full scale and opacity halfway through the 300 ms, at 150
        // ms, then hold.
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.8f, 1f, 1f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.8f, 1f, 1f)
        val alpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f, 1f)
        // The pivot sits 135 dp from the popup's left edge, matching the x offset below. At
        // density 3, for example, 135 dp is 405 px; with a 300 px anchor the popup starts 105 px
        // left of the anchor, so the pivot lands on the anchor's right edge.
        view.pivotX = ResourceUtils.dp2Px(135f).toFloat()
        view.pivotY = 0f
        popupAnimator?.setDuration(300)
        popupAnimator?.play(scaleX)?.with(scaleY)?.with(alpha)
        popupAnimator?.start()
        // Added after start() but before the animation can end, so onAnimationEnd still reaches
        // DelayedDismissListener.
        popupAnimator?.addListener(DelayedDismissListener(this))

        // showAsDropDown throws BadTokenException when the host window's token is no longer valid;
        // it is only logged, leaving the popup unshown.
        try {
            popupWindow?.showAsDropDown(anchorView, anchorView!!.width - ResourceUtils.dp2Px(135f), ResourceUtils.dp2Px(4.7f))
        } catch (e: WindowManager.BadTokenException) {
            LiveLogger.error("AbsIndicatorAnimWidget.showMoreAnchorGuide", "BadTokenException")
        }
    }

    /**
     * Opens the indicator. The width grows over 500 ms, the color starts at 200 ms, and the
     * contents fade in from 500 to 700 ms, after the container has reached full width.
     */
    private fun startExpandAnimation() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 37703).isSupported) return

        widthAnimator?.cancel()
        // Values run from 0 to 1 and ContainerWidthUpdater scales them to 52 dp. Cancelling a
        // running collapse here also fires its ResetOnEndListener.
        widthAnimator = ValueAnimator.ofFloat(0f, 1f)
        widthAnimator?.addListener(WidthAnimatorListener(this))
        widthAnimator?.addUpdateListener(ContainerWidthUpdater(widthAnimator!!, this))
        widthAnimator?.setDuration(500)
        widthAnimator?.start()

        colorAnimator?.cancel()
        // Moves the gradient's end color from the faint shade that startFadeOut ends on to
        // semi-transparent pink.
        colorAnimator = ValueAnimator.ofObject(
            ArgbEvaluator(),
            Color.parseColor("#26000000"),
            Color.parseColor("#80ff356f")
        )
        colorAnimator?.addListener(ColorInListener(this))
        colorAnimator?.addUpdateListener(ContainerColorFadeUpdater(colorAnimator!!, this))
        colorAnimator?.setStartDelay(200)
        colorAnimator?.setDuration(300)
        colorAnimator?.start()

        alphaAnimator?.cancel()
        alphaAnimator = ValueAnimator.ofFloat(0f, 1f)
        alphaAnimator?.addListener(AlphaInListener(this))
        alphaAnimator?.addUpdateListener(FadeViewAlphaUpdater(alphaAnimator!!, this))
        alphaAnimator?.setStartDelay(500)
        alphaAnimator?.setDuration(200)
        alphaAnimator?.start()
    }

    /**
     * Shows value as "+" followed by up to four digits, with the unit switcher added at 10,000 and
     * above, where the value is shown in thousands. It then records the shown number in
     * displayedCount for the next call's digit comparison.
     */
    fun updateCount(value: Int) {
        if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 37696).isSupported) return

        if (hintContainer?.visibility == View.GONE) {
            hintContainer?.visibility = View.VISIBLE
        }
        // Hides the single hint switcher in favor of the digit row and clears its text without
        // animation.
        if (hintSwitcher?.visibility == View.VISIBLE) {
            hintSwitcher?.visibility = View.GONE
            hintSwitcher?.setCurrentText("")
        }
        // setText animates a TextSwitcher, so the prefix is written only when the cached
        // prefixText differs.
        if (!TextUtils.equals("+", prefixText)) {
            plusSwitcher?.setText("+")
            prefixText = "+"
        }

        var displayValue = value
        // At 10,000 and above the unit switcher shows a fixed character and the digits count
        // thousands. For example, 12,345 shows 12 and 12,500 shows 13.
        if (displayValue >= 10_000) {
            unitView?.visibility = View.VISIBLE

            if (wanSwitcher?.visibility == View.GONE) {
                wanSwitcher?.visibility = View.VISIBLE
            }
            if (!TextUtils.equals("万", unitText)) {
                wanSwitcher?.setText("万")
                unitText = "万"
            }

            // Without this cap, 9,999,500 and above would round to 10,000 thousands, a fifth digit
            // that the four switchers cannot show; the cap keeps the result at 9999.
            if (displayValue >= 9_999_500) {
                displayValue = 9999_000
            }

            // counted in thousands, rounded half up
            val remainder = displayValue % 1000
            // Rounds half up by remainder. For example, 1,234,567 has remainder 567 and becomes
            // 1235.
            displayValue = if (remainder >= 500) {
                (displayValue / 1000) + 1
            } else {
                displayValue / 1000
            }

        } else {
            // Below 10,000 the unit is cleared and hidden, and unitText is nulled so the next
            // large value rewrites it.
            unitView?.visibility = View.GONE

            wanSwitcher?.setText("")
            wanSwitcher?.visibility = View.GONE
            unitText = null
        }

        // Each switcher receives the same number and picks its own digit by place; leading zeros
        // are hidden by setDigitText.
        setDigitText(onesSwitcher, displayValue, 1)
        setDigitText(tensSwitcher, displayValue, 10)
        setDigitText(hundredsSwitcher, displayValue, 100)
        setDigitText(thousandsSwitcher, displayValue, 1000)

        // Stored after all digits are written, because setDigitText compares against the previous
        // number while this call runs.
        displayedCount = displayValue
    }

    /**
     * Writes the digit at place (1, 10, 100 or 1000) of value. It hides the switcher for a leading
     * zero and otherwise calls setText only when the digit differs from what displayedCount last
     * showed.
     */
    private fun setDigitText(switcher: TextSwitcher?, value: Int, place: Int) {
        if (PatchProxy.proxy(arrayOf(switcher, value, place), this, changeQuickRedirect, false, 37704).isSupported) return

        switcher ?: return

        // oldDigit stays -1 when nothing was shown before, which never equals a real digit, so the
        // text is always written.
        var oldDigit = -1
        if (displayedCount != -1) {
            oldDigit = (displayedCount / place) % 10
        }
        val newDigit = (value / place) % 10

        // A zero digit counts as leading when value is below ten times the place. For example, 45
        // at place 100 gives digit 0 and 45 < 1000, so it is hidden; 1005 at place 100 gives digit
        // 0 but 1005 ≥ 1000, so "0" is shown.
        if (newDigit == 0 && value < place * 10) {
            switcher.setText("")
            switcher.visibility = View.GONE
            return
        }

        // A switcher that was hidden may still hold a stale digit, so oldDigit is forced to -1 to
        // make sure its text is set.
        if (switcher.visibility == View.GONE) {
            switcher.visibility = View.VISIBLE
            oldDigit = -1
        }

        if (newDigit != oldDigit) {
            switcher.setText(newDigit.toString())
        }
    }

    /**
     * Sets alpha on leaf views only, walking every descendant; the ViewGroups themselves keep
     * their own alpha and backgrounds.
     */
    fun setAlphaRecursive(view: View?, alpha: Float) {
        if (PatchProxy.proxy(arrayOf(view, alpha), this, changeQuickRedirect, false, 37701).isSupported) return

        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                setAlphaRecursive(view.getChildAt(i), alpha)
            }
        } else if (view != null) {
            view.setAlpha(alpha)
        }
    }

    /**
     * Replaces both colors of the view's GradientDrawable background; any other background type,
     * or a null view, is left unchanged.
     */
    fun setGradientColors(view: ViewGroup?, startColor: Int, endColor: Int) {
        if (PatchProxy.proxy(arrayOf(view, startColor, endColor), this, changeQuickRedirect, false, 37698).isSupported) return

        val background = view?.background
        // GradientDrawable.setColors exists only from API 16 (JELLY_BEAN), which is why the SDK
        // check is here.
        if (background is GradientDrawable && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            val shapeBg = view?.background as GradientDrawable?
            shapeBg?.colors = intArrayOf(startColor, endColor)
        }
    }

    /**
     * Stops the entrance animation before dismissing, so no later frame or end callback acts on a
     * window being closed.
     */
    fun dismissPopup() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 37697).isSupported) return
        popupAnimator?.cancel()
        popupView?.clearAnimation()
        popupWindow?.let { PopupDismisser.dismiss(it) }
    }

    /**
     * Holds the single static entry point that closes a given PopupWindow.
     */
    private object PopupDismisser {
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun dismiss(window: PopupWindow) {
            if (PatchProxy.proxy(arrayOf(window), null, changeQuickRedirect, true, 37661).isSupported) return
            window.dismiss()
        }
    }

    /**
     * Links a DouPlus entry's open and close to ActiveIdRegistry using one id reserved when the
     * callback is constructed.
     */
    protected class ActiveIdCallback : DouPlusCallback {
        private val sessionId = ActiveIdRegistry.nextId()

        override fun onOpen() {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 37679).isSupported) return
            ActiveIdRegistry.registerId(sessionId)
        }

        override fun onClose() {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 37678).isSupported) return
            ActiveIdRegistry.unregisterId(sessionId)
        }

        companion object {
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Starts lottieView playback for each emitted tick, ignoring the tick's value.
     */
    private class PlayAnimationConsumer(private val widget: AbsIndicatorAnimWidget) : Consumer<Long> {
        override fun accept(tick: Long?) {
            if (PatchProxy.proxy(arrayOf(tick), this, changeQuickRedirect, false, 37692).isSupported) return
            widget.lottieView?.playAnimation()
        }

        companion object {
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    private class WidthAnimatorListener(private val widget: AbsIndicatorAnimWidget) : AnimatorListenerAdapter()


    /**
     * Sets clickContainer's layout width to the animated fraction of 52 dp and reassigns
     * layoutParams so the change triggers a relayout. For example, a fraction of 0.5 at density 3
     * gives 78 px.
     */
    private class ContainerWidthUpdater(private val animator: ValueAnimator, private val widget: AbsIndicatorAnimWidget) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator?) {
            if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 37669).isSupported) return
            val fraction = animator.animatedValue as Float
            val container = widget.clickContainer ?: return
            val lp = container.layoutParams
            lp.width = (fraction * dpToPx(52)).toInt()
            container.layoutParams = lp
        }

        companion object {
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    private class ColorInListener(private val widget: AbsIndicatorAnimWidget) : AnimatorListenerAdapter()

    /**
     * Animates only the gradient's second color; the first stays at the fixed faint color used by
     * every color updater here.
     */
    private class ContainerColorFadeUpdater(private val animator: ValueAnimator, private val widget: AbsIndicatorAnimWidget) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator?) {
            if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 37672).isSupported) return
            val color = animator.animatedValue as Int
            widget.setGradientColors(widget.clickContainer, Color.parseColor("#26000000"), color)
        }

        companion object {
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    private class AlphaInListener(private val widget: AbsIndicatorAnimWidget) : AnimatorListenerAdapter()

    /**
     * Fades in every leaf view under fadeView together, through setAlphaRecursive.
     */
    private class FadeViewAlphaUpdater(private val animator: ValueAnimator, private val widget: AbsIndicatorAnimWidget) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator?) {
            if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 37676).isSupported) return
            val alpha = animator.animatedValue as Float
            widget.setAlphaRecursive(widget.fadeView, alpha)
        }

        companion object {
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    private class ColorAnimatorListener(private val widget: AbsIndicatorAnimWidget) : AnimatorListenerAdapter()

    /**
     * Attached by startHintAnimation; it writes the pink-to-dark end color into clickContainer's
     * gradient on each frame.
     */
    private class ContainerColorUpdater(private val animator: ValueAnimator, private val widget: AbsIndicatorAnimWidget) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator?) {
            if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 37664).isSupported) return
            val color = animator.animatedValue as Int
            widget.setGradientColors(widget.clickContainer, Color.parseColor("#26000000"), color)
        }

        companion object {
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }


    /**
     * 动画结束后重置 widget
     */
    private class ResetOnEndListener(private val widget: AbsIndicatorAnimWidget) : AnimatorListenerAdapter() {
        /**
         * Cancel and end both hide the container and reset, so a collapse that is cut short still
         * leaves the widget idle.
         */
        override fun onAnimationCancel(animation: Animator?) {
            if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 37682).isSupported) return
            widget.clickContainer?.visibility = View.GONE
            widget.reset()
        }

        override fun onAnimationEnd(animation: Animator) {
            if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 37683).isSupported) return
            widget.clickContainer?.visibility = View.GONE
            widget.reset()
        }

        companion object {
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }


    /**
     * Attached by startFadeOut; values run 1→0, so the width shrinks from 50 dp to 0. For example,
     * 0.5 at density 3 gives 75 px.
     */
    private class ContainerWidthExpandUpdater(private val animator: ValueAnimator, private val widget: AbsIndicatorAnimWidget) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator?) {
            if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 37684).isSupported) return
            val fraction = animator.animatedValue as Float
            val container = widget.clickContainer ?: return
            val lp = container.layoutParams
            lp.width = (fraction * dpToPx(50)).toInt()
            container.layoutParams = lp
        }

        companion object {
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }


    private class ColorOutListener(private val widget: AbsIndicatorAnimWidget) : AnimatorListenerAdapter()


    /**
     * Writes the darkening end color during the collapse while the gradient's start color stays
     * fixed.
     */
    private class ContainerColorFadeOutUpdater(private val animator: ValueAnimator, private val widget: AbsIndicatorAnimWidget) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator?) {
            if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 37687).isSupported) return
            val color = animator.animatedValue as Int
            widget.setGradientColors(widget.clickContainer, Color.parseColor("#26000000"), color)
        }

        companion object {
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }


    private class AlphaOutListener(private val widget: AbsIndicatorAnimWidget) : AnimatorListenerAdapter()


    /**
     * Fades every leaf view under fadeView out together during the collapse.
     */
    private class SecondFadeViewAlphaUpdater(private val animator: ValueAnimator, private val widget: AbsIndicatorAnimWidget) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator?) {
            if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 37690).isSupported) return
            val alpha = animator.animatedValue as Float
            widget.setAlphaRecursive(widget.fadeView, alpha)
        }

        companion object {
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Ignores the emitted value and dismisses the popup of the widget held by the listener.
     */
    class DismissConsumer(private val listener: DelayedDismissListener) : Consumer<AbsIndicatorAnimWidget> {
        override fun accept(self: AbsIndicatorAnimWidget?) {
            if (PatchProxy.proxy(arrayOf(self), this, changeQuickRedirect, false, 37680).isSupported) return
            listener.widget.dismissPopup()
        }

        companion object {
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Once the popup has finished scaling in, this starts the 3-second countdown to dismissal.
     */
    class DelayedDismissListener(val widget: AbsIndicatorAnimWidget) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator?) {
            if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 37681).isSupported) return
            // The subscription is stored so onIndicatorEvent and onUnload can cancel the countdown
            // before the popup is replaced or the widget unloads.
            widget.dismissDisposable = Observable.just(widget)
                .delay(3000, TimeUnit.MILLISECONDS)
                .compose(RxUtils.createSubject())
                .`as`<AutoDisposeObservable<AbsIndicatorAnimWidget>>(AutoDisposeHelper.bind(widget as LifecycleOwner))
                .subscribe(DismissConsumer(this), RxUtils.getErrorConsumer())
        }

        companion object {
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * This static field is passed into every PatchProxy.proxy call in the outer class's methods.
     */
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
