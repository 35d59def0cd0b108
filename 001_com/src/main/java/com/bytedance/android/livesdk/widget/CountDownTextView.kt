/*
 * Shows a per-second countdown in a TextView, formatting the remaining time into a string resource
 * and reporting start, each tick and finish to an optional CountDownListener. startCountDown
 * builds an Rx interval and keeps its subscription in countDownDisposable. Starting again disposes
 * the previous subscription, and stopCountDown or detaching from the window disposes the current
 * one. Ticks are observed on the Android main thread, so text updates and listener calls happen
 * there. Stream errors go to NoOpErrorConsumer, which drops them.
 */
package com.bytedance.android.livesdk.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.bytedance.android.livesdk.utils.TimeFormatUtils
import com.bytedance.android.livesdk.utils.RxTimers
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class CountDownTextView : TextView {

    private var countDownDisposable: Disposable? = null

    @JvmField
    var countDownListener: CountDownListener? = null

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    }

    fun setCountDownListener(countDownListener: CountDownListener) {
        if (PatchProxy.proxy(arrayOf<Any>(countDownListener), this, changeQuickRedirect, false, 39542).isSupported) {
            return
        }
        this.countDownListener = countDownListener
    }

    fun startCountDown(textRes: Int, duration: Long, offset: Long) {
        if (PatchProxy.proxy(arrayOf<Any>(textRes, duration, offset), this, changeQuickRedirect, false, 39540).isSupported) {
            return
        }
        // offset is the time already elapsed: with duration 10 and offset 3, end is 7 and eight
        // ticks run. The text shows remaining values 10 down to 3, because it uses duration -
        // tick, not end - tick.
        val end = duration - offset
        // An offset larger than duration returns here before the dispose below, so any countdown
        // already running keeps going.
        if (end + 1 <= 0) {
            return
        }
        countDownDisposable?.dispose()
        // emits ticks 0..end, one per second
        countDownDisposable = RxTimers.interval(0, 1, TimeUnit.SECONDS)
            .take(end + 1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Long> {

                private var changeQuickRedirect: ChangeQuickRedirect? = null
                override fun accept(tick: Long?) {
                    if (PatchProxy.proxy(arrayOf(tick), this, changeQuickRedirect, false, 39538).isSupported) {
                        return
                    }
                    // With end 0 (offset equal to duration), the single tick 0 fires start, tick
                    // and finish in that order.
                    if (tick == 0L) {
                        countDownListener?.onStartCountDown(this@CountDownTextView)
                    }
                    text = resources.getString(textRes, TimeFormatUtils.formatDuration(duration - tick!!))
                    countDownListener?.onCountDownTick(
                        this@CountDownTextView,
                        duration - tick
                    )
                    if (tick == end) {
                        countDownListener?.onCountDownFinished(this@CountDownTextView)
                    }
                }
            }, NoOpErrorConsumer)
    }

    /** Stops a running countdown, so no further tick or finish reaches the text or the listener. */
    fun stopCountDown() {
        countDownDisposable?.dispose()
    }

    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 39543).isSupported) {
            return
        }
        super.onDetachedFromWindow()
        // dispose is skipped when the subscription is already disposed, for example after
        // stopCountDown.
        if (countDownDisposable != null && !countDownDisposable!!.isDisposed) {
            countDownDisposable?.dispose()
        }
    }

    /**
     * Every callback is an empty default, so a listener overrides only the ones it needs; the tick
     * value passed in is the remaining duration, not the tick index.
     */
    abstract class CountDownListener {

        open fun onStartCountDown(view: TextView) {
            if (PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 39535).isSupported) {
                return
            }
        }

        open fun onCountDownTick(
            view: TextView,
            tick: Long
        ) {
            if (PatchProxy.proxy(arrayOf<Any>(view, tick), this, changeQuickRedirect, false, 39536).isSupported) {
                return
            }
        }

        open fun onCountDownFinished(view: TextView) {
            if (PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 39537).isSupported) {
                return
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    private object NoOpErrorConsumer : Consumer<Throwable> {

        override fun accept(t: Throwable) {
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
