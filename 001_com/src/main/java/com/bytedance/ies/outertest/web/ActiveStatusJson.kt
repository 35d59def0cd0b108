/*
 * Writes code 1 and an "active" field, "active" or "inactive" per the constructor flag, into the
 * given JSON object.
 */
package com.bytedance.ies.outertest.web

import org.json.JSONObject

internal class ActiveStatusJson(private val active: Boolean) : (JSONObject) -> Unit {
    override fun invoke(params: JSONObject) {
        params.put("code", 1)
        val status = if (active) {
            "active"
        } else {
            "inactive"
        }
        params.put("active", status)
    }
}
