/*
 * Reads the audio record optimization setting; values 1 and 3 turn it on, and every other value
 * turns it off.
 */
package com.bytedance.android.live.broadcast.bgbroadcast.game.audiofocus

import com.bytedance.android.livesdk.config.LiveSettingKeys

object AudioRecordStrategy {
    fun isEnabled(): Boolean {
        if (LiveSettingKeys.LIVE_AUDIO_RECORD_OPTIMIZATION.getValue() == 1) {
            return true
        } else if (LiveSettingKeys.LIVE_AUDIO_RECORD_OPTIMIZATION.getValue() == 3) {
            return true
        }
        return false
    }
}
