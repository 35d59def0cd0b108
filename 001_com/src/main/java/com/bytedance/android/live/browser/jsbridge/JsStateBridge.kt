package com.bytedance.android.live.browser.jsbridge

import com.bytedance.ies.jsbridge.core.JsBridge2
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import io.reactivex.Observable

interface JsStateBridge {

    /**
     * Both enums are state keys (StateKey gives their string), so code taking that interface
     * accepts either a common or an observable key.
     */
    enum class CommonStateKey(override val keyString: String) : StateKey {
        LINKMIC("linkmic"),
        NETWORK("network"),
        LOG("log"),
        GAME("game"),
        DOU_PLUS("dou_plus"),
        SETTING("setting"),
        PLAYER_SETTING("player_setting")
    }

    enum class ObservableStateKey(override val keyString: String) : StateKey {
        CURRENT_ROOM("current_room"),
        CURRENT_USER("current_user"),
        FOLLOW_STATE("follow_state"),
        WGAMEX_INVITE_STATE("wgamex_invite_state")
    }

    interface StateKey {
        val keyString: String
    }

    /** The bridge service of the pages these states reach (the browser component sets it). */
    var mService: JsBridgeService?

    companion object {
        val changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    /** The states a page may query or observe, by their key string. */
    fun getStates(): Map<String, StateMember>

    interface StateBridgeHost {

        fun getInitialProps(): JsonObject

        fun observeState(url: String, jsBridge2: JsBridge2, stateSubscriber: (String) -> Unit)

        fun release()
    }

    interface StateMember {
        fun keyString(): String

        /**
         * The result is nullable, so a member may return nothing for an input.
         */
        fun currentState(input: JsonElement): JsonElement?
    }

    /**
     * Adds a stream of values alongside the single-result handle call.
     */
    interface StateObservable : StateMember {
        fun observe(params: JsonObject?): Observable<JsonElement>

    }

}
