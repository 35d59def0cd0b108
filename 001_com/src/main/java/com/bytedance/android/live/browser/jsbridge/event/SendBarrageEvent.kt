/*
 * Data class: equality and copy cover content, sender and args together.
 */
package com.bytedance.android.live.browser.jsbridge.event

data class SendBarrageEvent(
    val content: String,
    val sender: JsEvent.EventSource,
    val args: Map<String, Any>
) : JsEvent
