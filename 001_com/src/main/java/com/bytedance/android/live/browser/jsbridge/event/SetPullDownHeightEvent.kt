/*
 * Data class wrapping one integer height, compared by value in equals.
 */
package com.bytedance.android.live.browser.jsbridge.event

data class SetPullDownHeightEvent(val pullDownHeight: Int)
