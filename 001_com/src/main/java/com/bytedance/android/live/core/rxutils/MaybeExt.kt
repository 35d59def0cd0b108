package com.bytedance.android.live.core.rxutils

import io.reactivex.Maybe

/** The value as a Maybe: empty for null. */
val <T : Any> T?.maybe: Maybe<T>
    get() = if (this == null) Maybe.empty() else Maybe.just(this)
