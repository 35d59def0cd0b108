/*
 * Streams game-invite state for a user to the page, only when the viewer is the anchor of the
 * current room. Missing params, a missing RoomContext, a non-anchor viewer or an absent invite
 * manager each give an empty stream. Each emitted pair becomes a JSON object with its first value
 * as "user_id" and its second as "status", wrapped by packData.
 */
package com.bytedance.android.live.browser.jsbridge.state.observable

import com.bytedance.android.live.browser.jsbridge.JsStateBridge
import com.bytedance.android.live.browser.jsbridge.state.PublishedStateMethod
import com.bytedance.android.livesdk.chatroom.RoomContext
import com.bytedance.live.datacontext.DataContexts
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import io.reactivex.Observable

class WgameXInviteState : PublishedStateMethod(), JsStateBridge.StateObservable {
    override val key: JsStateBridge.StateKey
        get() = JsStateBridge.ObservableStateKey.WGAMEX_INVITE_STATE

    override fun currentValue(data: JsonElement?): Any? = null

    override fun clearState() {
    }

    override fun observe(params: JsonObject?): Observable<JsonElement> {
        if (params == null) {
            return Observable.empty()
        }
        // The context and anchor flag are read once, when the stream is opened, and are not
        // checked again for later events.
        val context = DataContexts.findContext(RoomContext::class.java) as? RoomContext
        if (context == null || !context.isAnchor.value) {
            return Observable.empty()
        }
        // A missing or non-numeric "user_id" becomes 0.
        val userId = runCatching { params.get("user_id").asLong }.getOrElse { 0L }
        // The lookup uses the id of the room held by the same context.
        return context.wgameXInviteManager.value?.fetchGameState(context.room.value.id, userId)
            ?.map {
                JsonObject().apply {
                    addProperty("user_id", it.first)
                    addProperty("status", it.second)
                }.packData()
            } ?: Observable.empty()
    }
}
