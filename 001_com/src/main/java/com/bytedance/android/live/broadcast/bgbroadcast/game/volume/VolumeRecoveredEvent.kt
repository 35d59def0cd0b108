package com.bytedance.android.live.broadcast.bgbroadcast.game.volume

/**
 * Posted on the EventBus by VolumeDetector when the microphone's volume reaches the threshold
 * again: VolumeManager drops a prompt still waiting in its queue.
 */
class VolumeRecoveredEvent(@JvmField val volume: Int)
