/*
 * Starts from the music stream's current level as a fraction of its maximum. Each accepted new
 * value is written back to that stream, scaled to its steps.
 */
package com.bytedance.android.livesdk.widget.gesture

import android.content.Context
import android.media.AudioManager
import android.util.AttributeSet

/**
 * The landscape volume overlay: its value is the music stream's volume, which each gesture step (or a
 * volume key) sets.
 */
class VolumeView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseGestureView(ctx, attrs, defStyleAttr) {
    private val audioManager = ctx.getSystemService(Context.AUDIO_SERVICE) as AudioManager?

    init {
        audioManager?.let {
            val max = it.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            if (max > 0) {
                // With a maximum of 15 and a volume of 6, the value starts at 0.4.
                notifyValueChanged(it.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat() / max)
            }
        }
    }

    override fun adjustBrightness(value: Float): Boolean {
        // If the value is unchanged, the stream is left alone.
        if (!super.adjustBrightness(value)) {
            return false
        }
        audioManager?.let {
            // The value is rounded to a step: 0.5 × 15 = 7.5 becomes 8. Flags of 0 show no system
            // volume panel.
            it.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(value * it.getStreamMaxVolume(AudioManager.STREAM_MUSIC)), 0)
        }
        return true
    }
}
