package com.bytedance.android.livesdk.action.handlers

import org.json.JSONObject

/** A key of [json] as the pair of the key and its value. */
class ParamEntryMapper(private val json: JSONObject) : (String) -> Pair<String, Any?> {
    override fun invoke(key: String): Pair<String, Any?> = key to json.opt(key)
}
