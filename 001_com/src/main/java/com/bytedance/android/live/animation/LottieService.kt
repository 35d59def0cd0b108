package com.bytedance.android.live.animation

/** The name under which the bridge's animation method asks for the Lottie service. */
typealias LottieService = com.bytedance.android.live.lottie.LottieService
