/*
 * Holds a mutable value that emits itself on every assignment and shuts down when the config's
 * onCleared completes.
 */
package com.bytedance.live.datacontext

import io.reactivex.Observable
import io.reactivex.functions.Action
import io.reactivex.subjects.PublishSubject

/**
 * 可变的Member，持有当前值，值更新时通过[eventStream]发出事件。
 */
class MutableMember<T> internal constructor(val config: ValueDataContext<T>) {

    var value: T = config.value
        set(value) {
            field = value
            events.onNext(this)
        }

    private val events = PublishSubject.create<MutableMember<T>>()

    /**
     * With a scheduler set, observers receive events on it; otherwise they receive them on the
     * assigning thread.
     */
    private val eventObservable: Observable<MutableMember<T>> =
            config.scheduler?.let { events.observeOn(it) } ?: events

    /**
     * Member属性更新所对应的事件流。
     */
    val eventStream: Observable<MutableMember<T>> = eventObservable

    /** The same stream under the name its observers use. */
    val observable: Observable<MutableMember<T>> get() = eventStream

    init {
        config.onCleared.subscribe(Action {
            // 在onCleared回到中统一调用onDestroy方法
            config.onDestroy.invoke(this)
            events.onComplete()
            // The reset runs after onComplete, so the setter's onNext is ignored by the completed
            // subject and observers see no event.
            value = config.value
        })

    }
}
