package com.bytedance.android.livesdkapi.lazy

import kotlin.LazyThreadSafetyMode

// Lazy without synchronization; only safe when accessed from a single thread.
fun <T> lazy(initializer: () -> T): Lazy<T> {
    // Same shape as the standard lazy, so the import at each call site decides which runs.
    return kotlin.lazy(LazyThreadSafetyMode.NONE, initializer)
}

/** The lazy helpers that the callers name as LazyUtils.lazy (synchronized) and LazyUtils.unsafeLazy. */
object LazyUtils {
    fun <T> lazy(initializer: () -> T): Lazy<T> = kotlin.lazy(initializer)

    fun <T> unsafeLazy(initializer: () -> T): Lazy<T> = kotlin.lazy(LazyThreadSafetyMode.NONE, initializer)

    /** The unsynchronized lazy, as the main-thread dialogs name it. */
    fun <T> lazyFast(initializer: () -> T): Lazy<T> = unsafeLazy(initializer)
}

fun <T> lazyUtils(initializer: () -> T): Lazy<T> = LazyUtils.lazy(initializer)
