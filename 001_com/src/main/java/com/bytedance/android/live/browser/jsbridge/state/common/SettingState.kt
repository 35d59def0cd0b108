/*
 * Answers a page query for raw SDK settings. The request data is a JSON array of setting names,
 * and the result is an object that maps each name to its value from the "key_ttlive_sdk_setting"
 * group, converted into a Gson tree.
 */
package com.bytedance.android.live.browser.jsbridge.state.common

import com.bytedance.android.live.browser.jsbridge.JsStateBridge
import com.bytedance.android.live.browser.jsbridge.state.SimpleStateMethod
import com.bytedance.android.live.core.setting.SettingsFacade
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONObject

class SettingState : SimpleStateMethod() {
    override fun currentValue(data: JsonElement?): Any? {
        // Without request data there is nothing to look up, so the state value is null rather than
        // an empty object.
        if (data == null) return null
        // The data must be a JSON array of strings; any other shape makes this cast or asString
        // throw.
        val query = data as JsonArray
        val result = JsonObject()
        for (jsonElement in query) {
            val name = jsonElement.asString
            val key = jsonElement.asString
            result.add(name, getValue(key))
        }
        return result
    }

    private fun getValue(key: String): JsonElement? {
        val gson = SettingsFacade.getGson()
        val settings = SettingsFacade.getRawSetting("key_ttlive_sdk_setting", key)
        // JSONObject and JSONArray values are written to text and parsed back by Gson into plain
        // objects and lists, which toJsonTree turns into JSON trees. Other values, such as strings
        // and numbers, go straight to toJsonTree.
        return when (settings) {
            is JSONObject -> gson.toJsonTree(gson.fromJson(settings.toString(), Any::class.java))
            is JSONArray -> gson.toJsonTree(gson.fromJson<List<*>>(settings.toString(), object: TypeToken<List<*>>() {
            }.type))
            // Booleans are handed to the page as 1 or 0
            is Boolean -> gson.toJsonTree(if (settings) 1 else 0)
            // A setting with no value yields null, which JsonObject.add stores as JSON null, so
            // the name still appears in the result.
            null -> null
            else -> gson.toJsonTree(settings)
        }
    }

    override val key: JsStateBridge.StateKey
        get() = JsStateBridge.CommonStateKey.SETTING
}
