package com.bytedance.live.datacontext

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore

val viewModelStore = ViewModelStore()

fun <T: DataContext> T.share(owner: Any?): T {
    registry.register(owner, this)
    return this
}

internal val registry = ContextRegistry()

/**
 * Resolved lazily, so the reflective lookup runs only on first use.
 */
val onClearedCallback: (ViewModel) -> Unit by lazy(OnClearedLookup)

fun <M> wrapOnCleared(valueGetter: M.() -> Any?): M.() -> Unit {
    return {
        (valueGetter.invoke(this) as? ViewModel)?.let {
            onClearedCallback.invoke(it)
        }
    }
}

/** The registry as callers name it: [share] registers a context under a key for DataContexts.findContext. */
object DataContextRegistry {
    @JvmStatic
    fun <T: DataContext> share(ctx: T, key: Any?): T = ctx.share(key)
}
