/*
 * Omitting the argument yields false; not a data class, so compared by identity.
 */
package com.bytedance.android.live.browser.jsbridge.event

class ToggleEvent(val enabled: Boolean = false)
