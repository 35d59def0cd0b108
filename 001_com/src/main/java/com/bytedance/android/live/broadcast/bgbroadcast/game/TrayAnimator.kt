/*
 * Runs the float tray's animations for GameUiStrategy: each call builds a fresh ValueAnimator of
 * DURATION ms, applies every frame's value to the tray through an update listener, and hands this
 * animator to an AnimationStateListener.
 */
package com.bytedance.android.live.broadcast.bgbroadcast.game

import android.animation.ValueAnimator
import com.bytedance.android.livesdk.floatwindow.FloatWindowTray

/** Fades the float tray in and slides it to its place; [running] while an animation plays. */
class TrayAnimator(private val tray: FloatWindowTray) {
    var running = false

    fun fadeIn() {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = DURATION
            addUpdateListener(AlphaUpdateListener(tray))
            addListener(AnimationStateListener(this@TrayAnimator))
            start()
        }
    }

    fun slideTo(y: Int) {
        // Starts from the tray's current offset, e.g. a tray at 0 slides to 80 when the cutout
        // inset becomes 80.
        ValueAnimator.ofInt(tray.offsetY, y).apply {
            duration = DURATION
            addUpdateListener(PositionUpdateListener(tray))
            addListener(AnimationStateListener(this@TrayAnimator))
            start()
        }
    }

    companion object {
        const val DURATION = 300L
    }
}
