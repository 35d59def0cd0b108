/*
 * Data class with required content and a source that may be null.
 */
package com.bytedance.android.live.browser.jsbridge.event

data class ShowFansClubGuideEvent(val content: String, val source: String?)
