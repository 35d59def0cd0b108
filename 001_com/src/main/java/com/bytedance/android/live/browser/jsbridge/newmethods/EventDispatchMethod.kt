/*
 * Bridge method that turns a web page's call into an event on the app's EventBus. The typed base
 * class hands invoke a Param holding a type string and an extra JSON object. invoke picks an event
 * class by that type, fills it from extra where needed, posts it, and always returns null. Types
 * it does not map, and "prop", post nothing.
 */
package com.bytedance.android.live.browser.jsbridge.newmethods

import com.bytedance.android.live.browser.jsbridge.event.HighLightArrayEvent
import com.bytedance.android.live.browser.jsbridge.event.HighLightEvent
import com.bytedance.android.live.browser.jsbridge.event.PkEvent
import com.bytedance.android.live.browser.jsbridge.event.ToggleEvent
import com.bytedance.android.livesdk.eventbus.EventBus
import com.bytedance.android.livesdk.chatroom.event.GestureMagicEvent
import com.bytedance.android.livesdk.chatroom.event.StickerEvent
import com.bytedance.android.livesdk.chatroom.event.WebViewEvent
import com.bytedance.ies.bridge.core.AbstractTypedJsMethod
import com.bytedance.ies.bridge.core.BridgeContext
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

/**
 * Posts an event chosen by [Param.type]; [Param.extra] carries its data:
 * link_list / decoration / gameCenter: "highlight" array
 * webview: "type", "url", "level"
 */
class EventDispatchMethod : AbstractTypedJsMethod<EventDispatchMethod.Param, JSONObject>() {
    /**
     * Collects every element of extra's "highlight" array as a string, in order; a missing array
     * gives an empty list, and each element must be readable as a string. Example:
     * {"highlight":["a","b"]} gives [a, b].
     */
    private fun parseHighlight(jsonObject: JsonObject): List<String> {
        if (patchRedirect != null) {
            val result = PatchProxy.proxy(arrayOf(jsonObject), this, patchRedirect, false, 5941)
            if (result.isSupported) {
                return result.result as List<String>
            }
        }
        val list = mutableListOf<String>()
        jsonObject.getAsJsonArray("highlight")?.forEach {
            list += it.asString
        }
        return list
    }

    override fun invoke(param: Param, bridgeContext: BridgeContext): JSONObject? {
        if (patchRedirect != null) {
            val result = PatchProxy.proxy(arrayOf(param, bridgeContext), this, patchRedirect, false, 5942)
            if (result.isSupported) {
                return result.result as JSONObject?
            }
        }
        // link_list only tells whether the highlight array has any entries: ["x"] gives
        // ToggleEvent(true), and an empty or missing array gives false. decoration and gameCenter
        // pass the full parsed list to different event classes.
        val event = when (param.type) {
            "link_list" -> ToggleEvent((param.extra.getAsJsonArray("highlight")?.size() ?: 0) > 0)
            "decoration" -> HighLightEvent(parseHighlight(param.extra))
            "gameCenter" -> HighLightArrayEvent(parseHighlight(param.extra))
            "sticker" -> StickerEvent()
            "gesture_magic" -> GestureMagicEvent()
            "prop" -> null
            "pk" -> PkEvent()
            "webview" -> param.extra.let {
                // webview reads type, url and level straight from extra, so all three must be
                // present, with string, string and integer values.
                val type = it.get("type").asString
                val url = it.get("url").asString
                val level = it.get("level").asInt
                WebViewEvent(type, url, level)
            }
            else -> null
        }
        // A null event, from "prop" or an unknown type, is dropped without posting.
        event?.let {
            EventBus.getInstance().post(it)
        }
        return null
    }

    /**
     * Request body, bound from the JSON keys "type" and "extra".
     */
    data class Param(
        @SerializedName("type")
        val type: String,
        @SerializedName("extra")
        val extra: JsonObject
    ) {
        override fun equals(other: Any?): Boolean {
            val result = PatchProxy.proxy(arrayOf(other), this, patchRedirect, false, 5937)
            if (result.isSupported) {
                return result.result as Boolean
            }
            if (this === other)
                return true
            if (other is Param) {
                return type == other.type && extra == other.extra
            }
            return false
        }

        override fun hashCode(): Int {
            val result = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 5936)
            if (result.isSupported) {
                return result.result as Int
            }
            // Combines the two field hashes as type*31 + extra, matching equals, which compares
            // both fields.
            return type.hashCode() * 31 + extra.hashCode()
        }

        override fun toString(): String {
            val result = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 5938)
            if (result.isSupported) {
                return result.result as String
            }
            return "Param(type=$type, extra=$extra)"
        }

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
