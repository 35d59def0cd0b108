/*
 * Same three public fields as SendBarrageEvent, but a separate type.
 */
package com.bytedance.android.live.browser.jsbridge.event

data class SendTextEvent(
    val content: String,
    val sender: JsEvent.EventSource,
    val args: Map<String, Any>
) : JsEvent
