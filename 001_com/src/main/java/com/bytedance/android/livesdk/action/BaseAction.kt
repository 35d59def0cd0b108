package com.bytedance.android.livesdk.action

/**
 * An action that a live link names (ActionHandler runs it with the link's parameters); it calls
 * finish once when it is done, with the error it met, if any.
 */
abstract class BaseAction<T> {

    /** Told once when the action is done: null, or the error it met. */
    var onFinished: ((Throwable?) -> Unit)? = null

    var finished = false
        private set

    abstract fun handle(params: Map<String, Any?>)

    fun finish(error: Throwable?) {
        if (finished) {
            return
        }
        finished = true
        onFinished?.invoke(error)
    }
}
