/*
 * View model that keeps a state value and pushes every assignment into a BehaviorSubject seeded
 * with the initial state. A data subscriber receives the model's current data, not the state, once
 * on subscribing and again after each state assignment.
 */
package com.bytedance.android.livesdk.arch.mvvm

import com.bytedance.android.livesdk.arch.state.StateHolder
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject

abstract class StatefulViewModel<D, S>(initialState: S) : AbsViewModel<D>(), StateHolder<S> {

    // Hands the model's current data to the consumer on every emission.
    class StateForwarder<D>(
            private val model: StatefulViewModel<D, *>,
            private val consumer: ValueConsumer<D>
    ) : Consumer<Any> {
        override fun accept(t: Any?) {
            consumer.accept(model.data)
        }
    }

    private var stateSubject = BehaviorSubject.createDefault(initialState)

    override var state: S = initialState
        set(value) {
            field = value
            // Emits on every assignment, including one that repeats the previous value, so
            // subscribers are notified each time.
            stateSubject.onNext(value)
        }

    override val stateObservable: Observable<S>
        get() = stateSubject

    override fun subscribe(consumer: ValueConsumer<D>): Disposable {
        val forwarder = StateForwarder(this, consumer)
        return stateSubject.subscribe { forwarder.accept(it) }
    }
}
