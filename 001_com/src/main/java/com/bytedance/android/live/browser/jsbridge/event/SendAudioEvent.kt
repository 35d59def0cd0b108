/*
 * Only filePath is public, but data-class equality still compares sender and args.
 */
package com.bytedance.android.live.browser.jsbridge.event

data class SendAudioEvent(
    val filePath: String,
    private val sender: JsEvent.EventSource,
    private val args: Map<String, Any>
) : JsEvent
