/*
 * Answers a page's player-setting state from the room's shared data center, read anew at each call
 * and keyed as the common player setting.
 */
package com.bytedance.android.live.browser.jsbridge.state.common

import com.bytedance.android.live.browser.jsbridge.JsStateBridge
import com.bytedance.android.live.browser.jsbridge.state.SimpleStateMethod
import com.bytedance.ies.sdk.widgets.DataCenter
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/** The room's player as a page sees it: whether the room is shown upright. */
class PlayerSettingState(private val dataCenter: DataCenter) : SimpleStateMethod() {
    override val key: JsStateBridge.StateKey
        get() = JsStateBridge.CommonStateKey.PLAYER_SETTING

    override fun currentValue(data: JsonElement?): Any {
        val result = JsonObject()
        // With no "data_is_portrait" value in the data center, the room counts as upright, since
        // the default is true.
        result.addProperty("is_portrait", dataCenter.get("data_is_portrait", true))
        return result
    }
}
