package com.bytedance.android.livesdk.gift.platform.business.normal.animation

/**
 * The phases of a shown gift: the strategies report their enter, scale and exit animations; the
 * gift view's steps report the combo count shown and hidden, a combo's end and the gift played.
 */
interface AnimationCallback {
    fun onEnterStart() {}

    fun onEnterEnd() {}

    fun onExitEnd() {}

    fun onScaleStart() {}

    fun onScaleEnd() {}

    fun onComboShow() {}

    fun hideCombo() {}

    fun onComboEnd() {}

    fun onPlayed() {}

    fun onAnimationFinished() {}
}
