@file:JvmName("LazyUtils")

package com.bytedance.android.livesdkapi.lazy

import kotlin.LazyThreadSafetyMode

// Lazy without synchronization; only safe when accessed from a single thread.
fun <T> lazy(initializer: () -> T): Lazy<T> {
    // Same shape as the standard lazy, so the import at each call site decides which runs.
    return kotlin.lazy(LazyThreadSafetyMode.NONE, initializer)
}
