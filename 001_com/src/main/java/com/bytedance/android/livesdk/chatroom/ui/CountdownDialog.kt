/*
 * Shows a small dialog that cannot be cancelled and counts down from a start number. It tells a
 * listener when counting begins and ends, then closes itself. The static show helper sets the
 * count, message and listener before show(), so onCreate reads them when it builds the view and
 * starts the timer. The timer subscription lives in timerDisposable. It is disposed when the count
 * finishes, on restart and on window detach.
 */
package com.bytedance.android.livesdk.chatroom.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.android.live.core.rxutils.RxTimer
import com.bytedance.android.live.core.rxutils.RxUtils
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class CountdownDialog(context: Context) : Dialog(context, R.style.ttlive_dialog_no_bg_close_on_touch_outside) {
    private var listener: LoadingListener? = null
    private var timerDisposable: Disposable? = null
    private var currentCount = 0

    /**
     * Defaults to 3. setStartCount ignores zero and negative values, so the countdown always has
     * at least one visible step.
     */
    private var startCount = 3

    @JvmField
    var countdownMessage: String? = null
    private lateinit var countdownTextView: TextView

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun show(context: Context, start: Int, countdownMessage: String?, listener: LoadingListener?): CountdownDialog {
            val result = PatchProxy.proxy(arrayOf<Any?>(context, start, countdownMessage, listener), this, changeQuickRedirect, false, 21560)
            if (result.isSupported) {
                return result.result as CountdownDialog
            }
            val dialog = CountdownDialog(context)
            dialog.setStartCount(start)
            dialog.countdownMessage = countdownMessage
            dialog.listener = listener
            dialog.show()
            return dialog
        }
    }

    fun setStartCount(start: Int) {
        if (start > 0) {
            startCount = start
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 21562).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setCancelable(false)
        setContentView(R.layout.layout_countdown_dialog)
        // This must be assigned before start(), because start() and every tick write to it.
        countdownTextView = findViewById<TextView>(R.id.countdown_text)!!
        countdownTextView.setText(startCount.toString())
        if (!TextUtils.isEmpty(countdownMessage)) {
            (findViewById<View>(R.id.countdown_msg) as TextView).setText(countdownMessage)
        }
        start()
    }

    private fun start() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 21564).isSupported) {
            return
        }
        // Disposing any earlier timer keeps a second start() from running two countdowns on one
        // counter.
        timerDisposable?.dispose()
        currentCount = startCount
        countdownTextView.setText(currentCount.toString() + "")
        // The first tick comes after 500 ms, then one every 1000 ms. Each tick shows currentCount
        // and then decrements it. With startCount 3 the text reads 3 (onStart fires), then 2, then
        // 1, then 0. On the 0 tick the timer is disposed, onFinish runs and the dialog dismisses.
        timerDisposable = RxTimer.interval(500, 1000, TimeUnit.MILLISECONDS)
                .compose<Long>(RxUtils.createSubject())
                .subscribe { aLong ->
                    countdownTextView.setText(currentCount.toString() + "")
                    if (currentCount == startCount) {
                        listener?.onStart()
                    } else if (currentCount <= 0) {
                        timerDisposable?.dispose()
                        listener?.onFinish()
                        dismiss()
                    }
                    currentCount--
                }

    }

    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 21565).isSupported) {
            return
        }
        super.onDetachedFromWindow()
        // This stops ticks from writing to a detached view, and dropping the listener prevents
        // callbacks after detach.
        timerDisposable?.dispose()
        listener = null
    }

    interface LoadingListener {
        fun onStart()
        fun onFinish()
    }
}
