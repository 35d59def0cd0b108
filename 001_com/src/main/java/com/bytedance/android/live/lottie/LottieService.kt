package com.bytedance.android.live.lottie

import io.reactivex.Observable

/**
 * Plays a full-screen Lottie animation of an asset over the room for a page. Its status stream
 * gives 1 while the animation plays, then 2 when it has finished, or 0 when it can't be played.
 */
interface LottieService {

    /** Plays the asset's animation; with [autoFinish] it finishes by itself once played. */
    fun tryStartLottieAnimation(assetId: Long, autoFinish: Boolean): Observable<Int>

    /** Finishes the animation that plays now, if any. */
    fun finishLottieAnimation()
}
