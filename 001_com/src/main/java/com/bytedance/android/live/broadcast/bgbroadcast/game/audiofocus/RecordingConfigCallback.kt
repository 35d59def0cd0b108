/*
 * Turns system recording-configuration changes into resumed or conflict notifications on
 * AudioFocusDispatcher, based on whether the client is silenced.
 */
package com.bytedance.android.live.broadcast.bgbroadcast.game.audiofocus

import android.media.AudioManager
import android.media.AudioRecordingConfiguration

class RecordingConfigCallback : AudioManager.AudioRecordingCallback() {

    override fun onRecordingConfigChanged(configs: MutableList<AudioRecordingConfiguration>?) {
        // Only a list with exactly one configuration is handled; null, empty or multi-entry lists
        // leave the state unchanged.
        if (configs == null || configs.size != 1) return

        var result = false
        try {
            // isClientSilenced is resolved reflectively and cached
            if (AudioFocusDispatcher.isClientSilencedMethod == null) {
                AudioFocusDispatcher.isClientSilencedMethod = AudioRecordingConfiguration::class.java
                        .getMethod("isClientSilenced")
            }

            val ret: Any? = AudioFocusDispatcher.isClientSilencedMethod?.invoke(configs[0])
            // Recording counts as active when the client is not silenced.
            result = !(ret as Boolean)

            AudioFocusDispatcher.run {
                // Listeners hear only real changes, and only while monitoring; recordingActive is
                // still updated while paused so startMonitoring() can compare it later.
                if (monitoringEnabled && result != recordingActive) {
                    if (result) {
                        notifyResumed()
                    } else {
                        notifyConflict()
                    }
                }
                recordingActive = result
            }
        } catch (e: NoSuchMethodException) {
            return
        } catch (e: SecurityException) {
            return
        }
    }
}
