package com.bytedance.android.live.effect.api

import org.json.JSONObject

/**
 * Where the effect module reports its events (the broadcast side's `sticker/EventReporter`, which
 * `LiveEffectManager.getStickerService()` hands out): a measured value, a status, or extra values of
 * a service.
 */
interface EffectEventReporter {
    fun reportEventWithValue(serviceName: String, type: Int, value: Long, extra: JSONObject)

    fun reportEvent(serviceName: String, type: Int, extra: JSONObject)

    fun reportExtra(serviceName: String, type: Int, extra: JSONObject)
}
