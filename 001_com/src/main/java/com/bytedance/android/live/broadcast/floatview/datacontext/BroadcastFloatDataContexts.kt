package com.bytedance.android.live.broadcast.floatview.datacontext

import com.bytedance.android.live.broadcast.floatview.BroadcastFloatContextPairProvider
import io.reactivex.disposables.Disposable

/**
 * The float window's one context: made for its owner when the window opens (with the disposable
 * that clears it) and cleared when it closes.
 */
object BroadcastFloatDataContexts {
    /** The context the float window shows for (the broadcast screen's). */
    @JvmStatic
    var owner: Any? = null
        private set
    @JvmStatic
    var context: BroadcastFloatContext? = null
        private set
    private var disposable: Disposable? = null

    @JvmStatic
    fun create(owner: Any?): BroadcastFloatContext {
        clear()
        val (created, clear) = BroadcastFloatContextPairProvider()
        this.owner = owner
        context = created
        disposable = clear
        return created
    }

    @JvmStatic
    fun clear() {
        context?.floatStatus = BroadcastFloatContext.FloatStatus.HIDDEN
        disposable?.dispose()
        disposable = null
        context = null
        owner = null
    }

    @JvmStatic
    fun getFloatStatus(): BroadcastFloatContext.FloatStatus =
        context?.floatStatus ?: BroadcastFloatContext.FloatStatus.HIDDEN
}
