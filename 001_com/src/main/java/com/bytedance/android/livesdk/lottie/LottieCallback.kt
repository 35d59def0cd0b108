/*
 * Callbacks carried by a LottieEvent. The widget calls onStart when showing and onError when
 * loading fails.
 */
package com.bytedance.android.livesdk.lottie

interface LottieCallback {
    fun onStart()
    fun onError()
    fun onComplete()
}
