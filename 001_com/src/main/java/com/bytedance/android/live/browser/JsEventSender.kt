package com.bytedance.android.live.browser

import org.json.JSONObject

/** Sends a named event with its data to every open page (what the JS bridge service does for them). */
interface JsEventSender {
    fun sendEvent(name: String, data: JSONObject?)
}
