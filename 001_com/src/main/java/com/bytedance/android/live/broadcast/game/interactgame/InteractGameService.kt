package com.bytedance.android.live.broadcast.game.interactgame

import com.bytedance.android.live.broadcast.api.game.interactgame.IInteractGameSEIWidget
import org.json.JSONObject

/**
 * Puts the anchor's interact game messages into the stream's SEI, which the viewers'
 * [InteractGameSEIWidget] reads. The streaming engine is a stand-in that carries no SEI, so each
 * message, wrapped as the widget reads it ({"interact_game_sei": message}), goes to the widgets
 * registered here, once for each of the times it is to be sent.
 */
class InteractGameService {
    val receivers = mutableListOf<IInteractGameSEIWidget>()

    /** [keyFrameOnly] and [keep] are the engine's choices of frames, which the stand-in has none of. */
    fun sendSeiData(sei: String, times: Int, keyFrameOnly: Boolean, keep: Boolean) {
        val message = JSONObject().put("interact_game_sei", sei).toString()
        repeat(times) {
            receivers.toList().forEach { it.onSeiReceived(message) }
        }
    }
}
