/*
 * Declares no members; its nested enum names three sources a send event records.
 */
package com.bytedance.android.live.browser.jsbridge.event

interface JsEvent {
    enum class EventSource {
        Unknown,
        CommentWidget,
        Lottery;
    }
}
