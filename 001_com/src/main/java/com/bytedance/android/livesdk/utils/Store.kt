package com.bytedance.android.livesdk.utils

/**
 * A small one-way store: each dispatched event is handed to the listeners, then reduced with the
 * current state into the next state, which the listeners receive too. The initializer gives the
 * first state, the reducer and the listeners.
 */
class Store<A, E, S> private constructor(private val initializer: Initializer<A, E, S>) {

    var state: S = initializer.initialState()
        private set

    private val listeners = initializer.listeners()

    fun dispatch(event: E) {
        notify(StoreAction.EventAction(event))
        val next = initializer.reduce(state, event)
        if (next != state) {
            state = next
            notify(StoreAction.StateAction(next))
        }
    }

    private fun notify(action: StoreAction<A, E, S>) {
        listeners.forEach { it(action) }
    }

    sealed class StoreAction<A, E, S> {
        class EventAction<A, E, S>(val event: E) : StoreAction<A, E, S>()
        class StateAction<A, E, S>(val state: S) : StoreAction<A, E, S>()
    }

    interface Initializer<A, E, S> {
        fun initialState(): S
        fun reduce(state: S, event: E): S
        fun listeners(): List<(StoreAction<out A, out E, out S>) -> Unit>
    }

    object StoreFactory {
        @JvmStatic
        fun <A, E, S> create(initializer: Initializer<A, E, S>): Store<A, E, S> = Store(initializer)
    }
}
