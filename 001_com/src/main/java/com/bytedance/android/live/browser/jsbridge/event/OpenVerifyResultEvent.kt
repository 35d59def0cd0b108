/*
 * Data class wrapping one integer code, compared by value in equals.
 */
package com.bytedance.android.live.browser.jsbridge.event

data class OpenVerifyResultEvent(val code: Int)
