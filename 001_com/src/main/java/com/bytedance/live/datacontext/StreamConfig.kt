package com.bytedance.live.datacontext

import io.reactivex.Completable

/** The lifecycle of an EventStream: it completes when its owner is cleared. */
class StreamConfig<T : Any>(onCleared: Completable) : LifecycleConfig<EventStream<T>>(onCleared, {})
