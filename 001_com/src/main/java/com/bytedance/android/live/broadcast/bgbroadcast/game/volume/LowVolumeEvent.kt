package com.bytedance.android.live.broadcast.bgbroadcast.game.volume

/**
 * Posted on the EventBus by VolumeDetector when the microphone has stayed under the volume
 * threshold for too many readings: VolumeManager prompts the anchor to turn it up.
 */
class LowVolumeEvent(@JvmField val volume: Int)
