/*
 * Holds a value set at most once per lifecycle, falls back to the config's fallback until then,
 * and announces initialization through a MaybeSubject. When the context completes, the member runs
 * onDestroy, completes the subject, and resets to uninitialized with a null value.
 */
package com.bytedance.live.datacontext

import io.reactivex.Maybe
import io.reactivex.functions.Action
import io.reactivex.subjects.MaybeSubject
import java.util.concurrent.atomic.AtomicBoolean

class ConstantMember<T, U>(private val config: ConstantConfig<T>) {

    var storedValue: T? = null

    val initialized: AtomicBoolean = AtomicBoolean(false)
    val subject: MaybeSubject<ConstantMember<T, U>> = MaybeSubject.create()
    private val eventObservable: Maybe<ConstantMember<T, U>> = config.scheduler.let {
        if (it != null) subject.observeOn(it) else subject
    }

    init {
        // Order matters here: onDestroy runs first, while value still returns the stored value,
        // and only then is the member reset.
        config.onCleared.subscribe(Action {
            config.onDestroy.invoke(this)
            subject.onComplete()
            initialized.set(false)
            storedValue = null
        })
        config.memberActions.forEach { it(this) }
    }

    val observable: Maybe<ConstantMember<T, U>> = eventObservable

    // 未初始化时返回fallback的结果
    @Suppress("UNCHECKED_CAST")
    val value: T
        get() = if (isInitialized) storedValue as T else config.fallback.invoke()

    fun tryInitialize(value: T): Boolean = tryInitialize { value }

    fun tryInitialize(creator: () -> T): Boolean {
        // compareAndSet lets only the first caller run creator; later calls return false without
        // invoking it.
        if (initialized.compareAndSet(false, true)) {
            storedValue = creator.invoke()
            @Suppress("UNCHECKED_CAST")
            config.initActions.forEach { it(storedValue as T) }
            subject.onSuccess(this)
            return true
        }
        return false
    }

    val isInitialized: Boolean
        get() = initialized.get()

}
