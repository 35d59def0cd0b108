/*
 * Shows a dialog that cannot be cancelled and counts down from a set number of seconds, animating
 * each number, then runs a callback and closes itself. The companion show sets the seconds and the
 * callback before calling Dialog.show, because onCreate reads totalSeconds and starts the RxJava
 * interval while the dialog is first shown. The tick handler shares currentCountdown and the
 * Disposable with onDetachedFromWindow. If the dialog leaves the window early,
 * onDetachedFromWindow disposes the timer and the callback is not run.
 */
package com.bytedance.android.livesdk.chatroom.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class CountdownDialog2(context: Context) : Dialog(context, 2131494174) {
    /**
     * Default used when setCountdownSeconds is never called or is given a value that is not
     * positive.
     */
    private var totalSeconds: Int = 3
    private lateinit var countdownTextView: TextView
    private var countdownSubscription: Disposable? = null
    private var onCountdownListener: () -> Unit = {}
    /**
     * Number shown on the next tick; it drops by one after every tick and ends at -1 after the
     * last one.
     */
    private var currentCountdown: Int = 0


    /**
     * Only positive values are kept, so 0 or -2 leave the previous value. It must run before the
     * dialog is first shown to affect the countdown.
     */
    fun setCountdownSeconds(seconds: Int) {
        if (seconds > 0) {
            totalSeconds = seconds
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // When PatchProxy reports the call as handled, the method returns without building the
        // dialog's content.
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, patchRedirect, false, 22693).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)

        window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Back presses cannot cancel the dialog, so it normally ends through the countdown.
        setCancelable(false)

        setContentView(2131692936)
        countdownTextView = findViewById(2131167134)
        countdownTextView.text = totalSeconds.toString()

        // If this check reports the call as handled, the views are set up but no countdown starts.
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 22695).isSupported) {
            return
        }
        // Disposes any earlier timer so that only one interval drives the label.
        countdownSubscription?.dispose()
        currentCountdown = totalSeconds
        countdownTextView.text = currentCountdown.toString()
        // One Animation instance is reused on every tick.
        val scaleAnimation = AnimationUtils.loadAnimation(context, 2130968828)
        // Ticks once per second after a half-second delay; the label is updated on the main thread.
        countdownSubscription = Observable.interval(500, 1000, TimeUnit.MILLISECONDS, Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Long> {
                    // With totalSeconds 3, ticks at about 0.5, 1.5, 2.5 and 3.5 seconds show 3, 2,
                    // 1 and 0. At the 0 tick the timer is disposed, the listener runs and the
                    // dialog closes, so the callback fires about 3.5 seconds after onCreate.
                    override fun accept(l: Long) {
                        if (PatchProxy.proxy(arrayOf(l), this, patchRedirect, false, 22692).isSupported) {
                            return
                        }
                        countdownTextView.text = currentCountdown.toString()
                        // Reset rewinds the shared animation so it replays from its start each
                        // second.
                        scaleAnimation.reset()
                        countdownTextView.startAnimation(scaleAnimation)

                        // The label is updated before this check, so 0 is visible as the dialog
                        // closes.
                        if (currentCountdown <= 0) {
                            // Disposed first so that no further tick runs after the listener and
                            // dismiss.
                            countdownSubscription?.dispose()
                            onCountdownListener.invoke()
                            dismiss()
                        }
                        currentCountdown--
                    }
                })

    }

    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 22696).isSupported) {
            return
        }
        super.onDetachedFromWindow()
        // Stops the ticks if the dialog is detached before reaching zero; the listener then never
        // runs.
        countdownSubscription?.dispose()
    }

    companion object {
        var patchRedirect: ChangeQuickRedirect? = null

        /**
         * Builds, configures and shows a dialog in one call, and returns it so the caller can
         * dismiss it.
         */
        fun show(
                context: Context,
                totalSeconds: Int,
                onCountDownListener: () -> Unit
        ): CountdownDialog2 {
            val patchResult = PatchProxy.proxy(arrayOf<Any>(context, totalSeconds, onCountDownListener), this, patchRedirect, false, 22691)
            if (patchResult.isSupported) {
                // When PatchProxy handles the call, its result is returned as the dialog.
                return patchResult.result as CountdownDialog2
            }
            val dialog = CountdownDialog2(context)
            dialog.setCountdownSeconds(totalSeconds)
            dialog.onCountdownListener = onCountDownListener
            dialog.show()
            return dialog
        }
    }
}
