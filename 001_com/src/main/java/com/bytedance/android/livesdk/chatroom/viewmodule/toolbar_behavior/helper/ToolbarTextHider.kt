package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.helper

import android.widget.TextView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Hides a toolbar entry's title a while after the entry came into the row: [hideAfter] starts one
 * delay at a time ([isPending]); when it runs out (DelayedResetConsumer) the title goes on its
 * next frame (HideTextRunnable). [cancel] drops a delay still running.
 */
class ToolbarTextHider(private val textView: TextView) {
    var isPending = false
    private var delay: Disposable? = null

    fun hideAfter(delayMillis: Long) {
        if (isPending) {
            return
        }
        isPending = true
        delay = Observable.timer(delayMillis, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DelayedResetConsumer(this))
    }

    fun onDelayElapsed() {
        textView.post(HideTextRunnable(textView))
    }

    fun cancel() {
        delay?.dispose()
        isPending = false
    }
}
