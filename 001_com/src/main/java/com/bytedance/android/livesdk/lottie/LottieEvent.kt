package com.bytedance.android.livesdk.lottie

/**
 * Asks CommonLottieAnimationWidget to play the Lottie animation in the "lottie" folder of the asset
 * at path; callback hears of its start, a load failure and its end. isHideImmediately hides the
 * view as it starts instead of 4 s later.
 */
class LottieEvent(
    val path: String,
    val callback: LottieCallback,
    val isHideImmediately: Boolean = false,
)
