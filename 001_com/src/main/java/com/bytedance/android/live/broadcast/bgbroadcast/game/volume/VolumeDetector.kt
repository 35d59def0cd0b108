/*
 * Watches the broadcaster's reported volume during a game broadcast and turns it into prompt
 * events on the EventBus. start arms a countdown timer and a headset receiver. When the countdown
 * fires, detection is enabled and startMonitoring subscribes to VolumeEvent and to a repeating
 * poll on the main thread. Each poll compares the latest volume with config to post LowVolumeEvent
 * or VolumeRecoveredEvent. Audio-focus callbacks and headset plug changes stop and restart
 * monitoring. They can only restart it while detectionEnabled is set, and release clears all
 * timers, flags and the receiver.
 */
package com.bytedance.android.live.broadcast.bgbroadcast.game.volume

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.bytedance.android.live.broadcast.bgbroadcast.game.ReceiverRegistrar
import com.bytedance.android.live.broadcast.bgbroadcast.game.audiofocus.AudioFocusDispatcher
import com.bytedance.android.live.broadcast.bgbroadcast.game.audiofocus.AudioFocusListener
import com.bytedance.android.livesdk.bus.EventBus
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.model.VolumeDetectConfig
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

/**
 * While monitoring, polls the latest reported volume at a fixed interval. Posts
 * LowVolumeEvent after countThreshold quiet polls in a row, and VolumeRecoveredEvent as soon
 * as the volume reaches volumeThreshold.
 */
object VolumeDetector {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Assigned in init before any consumer exists. updateConfig swaps it at any time: thresholds
     * apply from the next poll, while interval and countdown lengths are read only when their
     * timers are built.
     */
    lateinit var config: VolumeDetectConfig

    /**
     * -1 means no VolumeEvent has arrived yet, and polls skip it. stopMonitoring does not clear
     * it, so after a restart the last value stays until a new event replaces it.
     */
    @Volatile
    @JvmField
    internal var currentVolume = -1
    /**
     * Count of polls in a row with volume below volumeThreshold. It is reset by a loud poll, by a
     * posted prompt and by stopMonitoring.
     */
    @Volatile
    @JvmField
    var consecutiveHits = 0
    /**
     * Cleared when a LowVolumeEvent is posted and set again by ResumeDetectionConsumer after
     * pausePromptDurationMinutes, or by release.
     */
    @JvmField
    var promptAllowed = true
    /**
     * Gate for startMonitoring. Only RestartDetectionConsumer sets it, after the first countdown,
     * so audio-focus or headset callbacks before that do nothing.
     */
    @JvmField
    var detectionEnabled = false

    /**
     * Each subscription below is disposed and nulled by stopMonitoring or release, so a null field
     * means that timer or stream is not running.
     */
    @JvmField
    var volumeEventSubscription: Disposable? = null
    @JvmField
    var pollSubscription: Disposable? = null
    @JvmField
    var pendingSubscription: Disposable? = null
    @JvmField
    var pausePromptSubscription: Disposable? = null

    private val AudioFocusCallback : AudioFocusListener
    private val ResumeErrorConsumer : Consumer<Throwable>
    private val VolumeEventConsumer : Consumer<VolumeEvent>
    private val PollErrorConsumer : Consumer<Throwable>
    private val RestartDetectionConsumer : Consumer<Long>
    private val ResumeDetectionConsumer : Consumer<Long>
    private val RestartErrorConsumer : Consumer<Throwable>
    private val PollVolumeConsumer : Consumer<Long>
    private var headsetReceiver: BroadcastReceiver?
    /** Where start registered the headset receiver, until release. */
    private var headsetContext: Context? = null
    /** Last headset state reported to headsetReceiver. */
    private var headsetPlugged = false

    init {
        // Must run before the consumers are built, since PollVolumeConsumer and start read config.
        val settingConfig: VolumeDetectConfig = LiveConfigSettingKeys.LIVE_VOLUME_DETECT_CONFIG.value
        updateConfig(settingConfig)

        // Recording resumed restarts monitoring, still subject to the startMonitoring guard. A
        // recording conflict stops it without clearing detectionEnabled, so a later resume can
        // continue.
        AudioFocusCallback = object : AudioFocusListener {
            var changeQuickRedirect: ChangeQuickRedirect? = null
            override fun onRecordingResumed() {
                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1152).isSupported) {
                    return
                }
                startMonitoring()
            }

            override fun onRecordingConflict() {
                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1153).isSupported) {
                    return
                }
                stopMonitoring()
            }
        }
        AudioFocusDispatcher.addListener(AudioFocusCallback)

        ResumeErrorConsumer = object : Consumer<Throwable> {
            var changeQuickRedirect: ChangeQuickRedirect? = null
            override fun accept(e: Throwable) {
                PatchProxy.proxy(arrayOf(e), this, changeQuickRedirect, false, 1156)
            }
        }

        // Only stores the latest value. Decisions are made on the poll tick, so several events
        // between two polls count as one reading.
        VolumeEventConsumer = object : Consumer<VolumeEvent> {
            var changeQuickRedirect: ChangeQuickRedirect? = null
            override fun accept(event: VolumeEvent) {
                if (PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 1157).isSupported) {
                    return
                }
                currentVolume = event.volume
            }
        }

        PollErrorConsumer = object : Consumer<Throwable> {
            var changeQuickRedirect: ChangeQuickRedirect? = null
            override fun accept(e: Throwable) {
                PatchProxy.proxy(arrayOf(e), this, changeQuickRedirect, false, 1159)
            }
        }

        // Fired once by start's countdown. It enables detection first so that the startMonitoring
        // guard lets it through.
        RestartDetectionConsumer = object : Consumer<Long> {
            var changeQuickRedirect: ChangeQuickRedirect? = null
            override fun accept(aLong: Long?) {
                if (PatchProxy.proxy(arrayOf(aLong), this, changeQuickRedirect, false, 1160).isSupported) {
                    return
                }
                detectionEnabled = true
                startMonitoring()
            }
        }

        // Ends the prompt pause that PollVolumeConsumer started.
        ResumeDetectionConsumer = object : Consumer<Long> {
            var changeQuickRedirect: ChangeQuickRedirect? = null
            override fun accept(aLong: Long?) {
                if (PatchProxy.proxy(arrayOf(aLong), this, changeQuickRedirect, false, 1155).isSupported) {
                    return
                }
                promptAllowed = true
            }
        }

        RestartErrorConsumer = object : Consumer<Throwable> {
            var changeQuickRedirect: ChangeQuickRedirect? = null
            override fun accept(e: Throwable) {
                PatchProxy.proxy(arrayOf(e), this, changeQuickRedirect, false, 1161)
            }
        }

        // Example with countThreshold 3 and detectIntervalSeconds 5: quiet readings at 5, 10 and
        // 15 s raise the count to 3, so LowVolumeEvent is posted, the count resets and prompting
        // pauses. A reading at or above volumeThreshold on any tick posts VolumeRecoveredEvent
        // instead and resets the count.
        PollVolumeConsumer = object : Consumer<Long> {
            var changeQuickRedirect: ChangeQuickRedirect? = null
            override fun accept(aLong: Long?) {
                if (PatchProxy.proxy(arrayOf(aLong), this, changeQuickRedirect, false, 1158).isSupported) {
                    return
                }
                if (PatchProxy.proxy(arrayOf(), this@VolumeDetector, VolumeDetector.changeQuickRedirect, false, 1169).isSupported) {
                    return
                }
                if (currentVolume == -1) {
                    return
                }
                // Volume reached the threshold: report it and restart the count.
                if (currentVolume >= config.volumeThreshold) {
                    if (PatchProxy.proxy(arrayOf(), this@VolumeDetector, VolumeDetector.changeQuickRedirect, false, 1164).isSupported) {
                        return
                    }
                    EventBus.getInstance().post(VolumeRecoveredEvent(currentVolume))
                    resetConsecutiveHits()
                    return
                }
                // Too many quiet polls in a row: prompt once, then pause prompting for a while.
                consecutiveHits++
                if (consecutiveHits >= config.countThreshold) {
                    if (PatchProxy.proxy(arrayOf(), this@VolumeDetector, VolumeDetector.changeQuickRedirect, false, 1162).isSupported) {
                        return
                    }
                    // While paused, the count is not reset here and keeps rising. The first quiet
                    // poll after the pause ends therefore prompts at once.
                    if (!promptAllowed) {
                        return
                    }
                    promptAllowed = false
                    // Replaces the field without disposing it. That is reached only with
                    // promptAllowed true, which means the previous pause timer has already fired
                    // or release has disposed it.
                    pausePromptSubscription = Observable.timer(config.pausePromptDurationMinutes.toLong(), TimeUnit.MINUTES)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(ResumeDetectionConsumer, ResumeErrorConsumer)
                    EventBus.getInstance().post(LowVolumeEvent(currentVolume))
                    resetConsecutiveHits()
                }
            }
        }

        // Plugging a headset stops monitoring, and unplugging restarts it. headsetPlugged is
        // recorded first so that startMonitoring's guard sees the new state. Broadcasts without
        // the "state" extra, or with other values, are ignored.
        headsetReceiver = object : BroadcastReceiver() {
            var changeQuickRedirect: ChangeQuickRedirect? = null
            override fun onReceive(context: Context, intent: Intent) {
                if (PatchProxy.proxy(arrayOf(context, intent), this, changeQuickRedirect, false, 1154).isSupported) {
                    return
                }
                if ("android.intent.action.HEADSET_PLUG" != intent.action) {
                    return
                }

                if (!intent.hasExtra("state")) {
                    return
                }

                // state 0: headset unplugged, state 1: headset plugged in
                if (intent.getIntExtra("state", 0) == 0) {
                    headsetPlugged = false
                    startMonitoring()
                    return
                }

                if (intent.getIntExtra("state", 0) == 1) {
                    headsetPlugged = true
                    stopMonitoring()
                }
            }
        }
    }

    /**
     * The game broadcast started: detection begins once the first countdown
     * (firstCountDownDurationMinutes) has run, and a headset plugged in pauses it until unplugged.
     */
    fun start(context: Context) {
        // Clears any earlier countdown, pause, monitoring and receiver, so calling start twice
        // leaves only one timer and one registration.
        release()
        pendingSubscription = Observable.timer(config.firstCountDownDurationMinutes.toLong(), TimeUnit.MINUTES)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RestartDetectionConsumer, RestartErrorConsumer)
        // The application context is kept because release unregisters through it after the
        // caller's context may be gone.
        headsetContext = context.applicationContext
        ReceiverRegistrar.register(headsetContext!!, headsetReceiver!!, IntentFilter("android.intent.action.HEADSET_PLUG"))
    }

    /** The game broadcast ended: no more detection, countdown, pause or headset receiver. */
    fun release() {
        pendingSubscription?.dispose()
        pendingSubscription = null
        pausePromptSubscription?.dispose()
        pausePromptSubscription = null
        detectionEnabled = false
        promptAllowed = true
        // Monitoring is stopped after detectionEnabled is cleared, so no callback arriving later
        // can restart it until start runs again.
        stopMonitoring()
        headsetContext?.unregisterReceiver(headsetReceiver)
        headsetContext = null
        headsetPlugged = false
    }

    fun updateConfig(config: VolumeDetectConfig) {
        if (PatchProxy.proxy(arrayOf(config), this, changeQuickRedirect, false, 1166).isSupported) {
            return
        }
        this.config = config
    }

    fun startMonitoring() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1163).isSupported) {
            return
        }

        // Both flags must allow it: detection enabled by the countdown, and no headset plugged.
        if (!detectionEnabled || headsetPlugged) {
            return
        }

        // Each subscription is disposed before it is replaced, so repeated calls from focus or
        // headset callbacks keep a single stream and a single poll.
        volumeEventSubscription?.dispose()
        volumeEventSubscription = EventBus.getInstance().register(VolumeEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(VolumeEventConsumer)

        pollSubscription?.dispose()
        // repeat makes the one-shot timer fire again every detectIntervalSeconds, practically
        // without end, until disposed.
        pollSubscription = Observable.timer(config.detectIntervalSeconds.toLong(), TimeUnit.SECONDS)
                .repeat(9223372036854775807L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PollVolumeConsumer, PollErrorConsumer)
    }

    /**
     * Leaves detectionEnabled and the prompt pause untouched, so startMonitoring can resume later
     * with the same state.
     */
    fun stopMonitoring() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1167).isSupported) {
            return
        }

        volumeEventSubscription?.dispose()
        volumeEventSubscription = null

        pollSubscription?.dispose()
        pollSubscription = null

        // Resetting the count means quiet polls from before the stop cannot add up with those
        // after a restart.
        resetConsecutiveHits()
    }

    private fun resetConsecutiveHits() {
        consecutiveHits = 0
    }

}
