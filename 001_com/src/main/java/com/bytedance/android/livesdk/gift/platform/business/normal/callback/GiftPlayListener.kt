/*
 * ComboStateListener forwards both its onPlayed and onAnimationFinished events to this callback.
 */
package com.bytedance.android.livesdk.gift.platform.business.normal.callback

/**
 * 礼物动画播放完成的回调
 */
interface GiftPlayListener {
    fun onPlayed()
}
