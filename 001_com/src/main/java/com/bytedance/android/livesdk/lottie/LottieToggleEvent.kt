package com.bytedance.android.livesdk.lottie

/** Stops and hides CommonLottieAnimationWidget's animation when stop is true. */
class LottieToggleEvent(val stop: Boolean)
