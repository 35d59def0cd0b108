package com.bytedance.android.live.browser

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

/** The text of a JSON answer as the page receives it. */
object JsonResultWrapper {
    @JvmStatic
    fun toJsonString(result: JsonElement): String = result.toString()

    /** The text of [result] with every number in it written as a string (pages that read 64-bit ids). */
    @JvmStatic
    fun stringifyNumbers(result: JsonElement): String = stringify(result).toString()

    private fun stringify(element: JsonElement): JsonElement = when {
        element.isJsonObject -> JsonObject().also { copy ->
            for ((key, value) in element.asJsonObject.entrySet()) {
                copy.add(key, stringify(value))
            }
        }
        element.isJsonArray -> JsonArray().also { copy ->
            for (value in element.asJsonArray) {
                copy.add(stringify(value))
            }
        }
        element.isJsonPrimitive && element.asJsonPrimitive.isNumber -> JsonPrimitive(element.asString)
        else -> element
    }
}
