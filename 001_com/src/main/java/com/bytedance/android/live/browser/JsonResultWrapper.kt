package com.bytedance.android.live.browser

import com.google.gson.JsonElement

/** The text of a JSON answer as the page receives it. */
object JsonResultWrapper {
    @JvmStatic
    fun toJsonString(result: JsonElement): String = result.toString()
}
