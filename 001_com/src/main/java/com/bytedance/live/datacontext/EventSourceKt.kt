package com.bytedance.live.datacontext

/**
 * A context's event stream: what is emitted goes to its subscribers until [owner] is cleared,
 * which completes it.
 */
fun <T : Any> eventSource(
    owner: DataContext, config: StreamConfig<T>.() -> Unit = {}
): ValueDelegate<EventStream<T>> = ValueDelegate(EventStream(StreamConfig<T>(owner.completable).also(config)))

/** [owner]'s constant that holds [value]; [config] says what its clearing does with it. */
fun <T : Any> constant(
    owner: DataContext, value: T, config: ConstantConfig<T>.() -> Unit = EmptyInit
): ValueDelegate<ConstantMember<T, T>> = owner.constant(value, config)
