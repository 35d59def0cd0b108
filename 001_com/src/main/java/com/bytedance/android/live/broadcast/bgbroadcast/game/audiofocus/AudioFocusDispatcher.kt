/*
 * Holds process-wide recording-conflict state and passes changes to registered listeners.
 * RecordingConfigCallback updates recordingActive and notifies only while monitoring is enabled.
 * stopMonitoring() saves the state, and startMonitoring() replays a change that happened while
 * paused. State changes are gated on the optimization setting, system support and an SDK above
 * Android P.
 */
package com.bytedance.android.live.broadcast.bgbroadcast.game.audiofocus

import android.media.AudioManager
import android.os.Build
import com.ss.avframework.livestreamv2.core.LiveCore
import java.lang.reflect.Method

object AudioFocusDispatcher {
    /**
     * addListener refuses duplicates, so each listener is notified once per event.
     */
    private val listeners = ArrayList<AudioFocusListener>()
    var liveCore: LiveCore? = null
    /**
     * Combined with AudioRecordStrategy.isEnabled() in isOptimizationActive(); while false, every
     * gated method does nothing.
     */
    var audioRecordingSupported = false
    var recordingCallback: AudioManager.AudioRecordingCallback? = null
    var isClientSilencedMethod: Method? = null
    // Latest recording state reported by the system callback
    var recordingActive = true
    // Recording state saved when monitoring was last stopped
    var lastRecordingActive = true
    var monitoringEnabled = false

    fun attachLiveCore(core: LiveCore?) {
        if (isOptimizationActive() && Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            liveCore = core
            liveCore?.switchAudioMode(6)
        }
    }

    fun addListener(listener: AudioFocusListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: AudioFocusListener) {
        listeners.remove(listener)
    }

    fun isOptimizationActive(): Boolean {
        return if (AudioRecordStrategy.isEnabled()) audioRecordingSupported else false
    }

    fun startMonitoring() {
        if (isOptimizationActive() && Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            monitoringEnabled = true
            // Example: monitoring stops with recordingActive true, then a conflict sets it false;
            // on restart, true differs from false, so notifyConflict() fires once.
            if (lastRecordingActive != recordingActive) {
                if (recordingActive) {
                    notifyResumed()
                } else if (!recordingActive) {
                    notifyConflict()
                }
            }
        }
    }

    fun stopMonitoring() {
        if (isOptimizationActive() && Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            monitoringEnabled = false
            lastRecordingActive = recordingActive
        }
    }

    fun notifyResumed() {
        for (listener in listeners) {
            listener.onRecordingResumed()
        }
    }

    fun notifyConflict() {
        for (listener in listeners) {
            listener.onRecordingConflict()
        }
    }
}
