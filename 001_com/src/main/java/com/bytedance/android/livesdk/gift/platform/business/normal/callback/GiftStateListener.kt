/*
 * A callback pair with no arguments that signals a start and a matching end.
 */
package com.bytedance.android.livesdk.gift.platform.business.normal.callback

interface GiftStateListener {
    fun onStart()
    fun onEnd()
}
