package com.bytedance.android.live.lottie

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * The live SDK's Lottie service. No animation engine runs here: an animation "plays" from its start
 * until it finishes by itself (autoFinish) or is finished; one plays at a time, and a new one
 * finishes the one before.
 */
class LottieServiceImpl : LottieService {

    private var playing: BehaviorSubject<Int>? = null

    @Synchronized
    override fun tryStartLottieAnimation(assetId: Long, autoFinish: Boolean): Observable<Int> {
        if (assetId <= 0) {
            return Observable.just(STATUS_FAILED)
        }
        finishLottieAnimation()
        if (autoFinish) {
            return Observable.just(STATUS_PLAYING, STATUS_FINISHED)
        }
        val status = BehaviorSubject.createDefault(STATUS_PLAYING)
        playing = status
        return status
    }

    @Synchronized
    override fun finishLottieAnimation() {
        playing?.let {
            it.onNext(STATUS_FINISHED)
            it.onComplete()
        }
        playing = null
    }

    companion object {
        const val STATUS_FAILED = 0
        const val STATUS_PLAYING = 1
        const val STATUS_FINISHED = 2
    }
}
