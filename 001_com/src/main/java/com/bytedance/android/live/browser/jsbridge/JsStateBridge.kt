package com.bytedance.android.live.browser.jsbridge

import com.bytedance.ies.g.b.s
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import io.reactivex.Observable
import kotlin.jvm.functions.Function1

interface JsStateBridge {

    /**
     * Both enums give their string through KeyStringProvider, so code taking that interface
     * accepts either a module or a key.
     */
    enum class StateModule(override val keyString: String) : KeyStringProvider {
        LINKMIC("linkmic"),
        NETWORK("network"),
        LOG("log"),
        GAME("game"),
        DOU_PLUS("dou_plus"),
        SETTING("setting")
    }

    enum class StateKey(override val keyString: String) : KeyStringProvider {
        CURRENT_ROOM("current_room"),
        CURRENT_USER("current_user"),
        FOLLOW_STATE("follow_state"),
        WGAMEX_INVITE_STATE("wgamex_invite_state")
    }

    interface KeyStringProvider {
        val keyString: String
    }

    interface StateBridgeHost {

        fun state(): JsonObject

        fun dispatch(event: String, bridge: s, callback: Function1<String, Unit>)

        fun reset()
    }

    interface StateMember {
        fun key(): String

        /**
         * The result is nullable, so a member may return nothing for an input.
         */
        fun handle(input: JsonElement): JsonElement?
    }

    /**
     * Adds a stream of values alongside the single-result handle call.
     */
    interface StateObservable : StateMember {
        fun observe(params: JsonObject): Observable<JsonElement>

    }

}
