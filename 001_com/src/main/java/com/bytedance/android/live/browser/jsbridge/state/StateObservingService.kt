/*
 * Keeps the registry of named states that pages can read and observe, keyed by each state's
 * `keyString()`. Simple states are added once and stay for good. Subscribed states are added when
 * their never-ending `Observable` is subscribed and removed when it is disposed. The states
 * created in `init` are subscribed and their handles are not kept, so nothing here removes them.
 */
package com.bytedance.android.live.browser.jsbridge.state

import com.bytedance.android.live.browser.jsbridge.JsStateBridge
import com.bytedance.android.live.browser.jsbridge.state.common.LogState
import com.bytedance.android.live.browser.jsbridge.state.common.NetworkState
import com.bytedance.android.live.browser.jsbridge.state.common.NetworkState2
import com.bytedance.android.live.browser.jsbridge.state.common.SettingState
import com.bytedance.android.live.browser.jsbridge.state.observable.CurrentUserState
import com.bytedance.android.live.browser.jsbridge.state.observable.FollowState
import com.bytedance.android.live.browser.jsbridge.state.observable.WgameXInviteState

import io.reactivex.Observable

import java.util.concurrent.ConcurrentHashMap

class StateObservingService : JsStateBridge {
    override var mService: com.bytedance.android.live.browser.jsbridge.JsBridgeService? = null

    /**
     * A concurrent map, because page bridges read it while subscriptions add and remove entries.
     * `getStates` returns this same map typed as read-only.
     */
    private val states: MutableMap<String, BaseStateMethod<*>> = ConcurrentHashMap()

    override fun getStates(): Map<String, JsStateBridge.StateMember> {
        return states
    }

    init {
        subscribeState(CurrentUserState()).subscribe()
        registerState(NetworkState2())
        registerState(LogState())
        registerState(NetworkState())
        subscribeState(FollowState()).subscribe()
        subscribeState(WgameXInviteState()).subscribe()
        registerState(SettingState())
    }

    /**
     * A later state with the same key overwrites an earlier one.
     */
    private fun registerState(state: SimpleStateMethod) {
        states[state.keyString()] = state
    }

    /**
     * registers the state on subscribe and removes it again on dispose
     */
    fun <T> subscribeState(state: BaseStateMethod<T>): Observable<Unit> {
        // The lock covers building the Observable. Registration happens later, when it is
        // subscribed, under the same lock as removal.
        return synchronized(this) {
            // `never` neither emits nor completes, so the state stays registered until the
            // subscription is disposed.
            Observable.never<Unit>()
                .doOnSubscribe {
                    synchronized(this@StateObservingService) {
                        states[state.keyString()] = state
                    }
                }
                .doOnDispose {
                    // A published state's held value is cleared before removal.
                    if (state is PublishedStateMethod) {
                        state.clearState()
                    }
                    removeState(state)
                }

        }
    }


    private fun <T> removeState(state: BaseStateMethod<T>) {
        synchronized(this) {
            // Removes only if the key still maps to this exact instance. For example, if A is
            // replaced by B under the same key, disposing A leaves B registered.
            if (states[state.keyString()] == state) {
                states.remove(state.keyString())
            }
        }
    }
}
