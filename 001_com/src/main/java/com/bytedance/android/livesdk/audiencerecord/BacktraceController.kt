package com.bytedance.android.livesdk.audiencerecord

import com.bytedance.android.livesdkapi.depend.model.backtrace.BacktraceInfo

/**
 * An audience backtrack (recording the last minutes of the room to a local video): its state and
 * progress, the record, and the listeners told of changes. AudienceRecordManager drives it; the
 * room keeps it in the data center as "data_audience_backtrace_service".
 */
interface BacktraceController {
    enum class PlaybackState {
        IDLE, STARTED, BACKTRACK_DOING, TIMEOUT, DONE, ERROR, PREVIEWING, PREPARED, PLAYING, PUBLISHING
    }

    val state: PlaybackState

    /** 0 to 1 while the record is made. */
    val progress: Float

    val backtrace: BacktraceInfo?

    /** The local video once it is made. */
    var recordPath: String?

    fun startBacktrack()

    fun addListener(listener: BacktraceListener)

    fun removeListener(listener: BacktraceListener)

    fun release()

    /** Drops the record and starts again. */
    fun reset()

    /** Drops the record and goes idle. */
    fun onIdle()

    /** The record was published: it is dropped once its upload ends. */
    fun markPublishFinished()

    fun onStateChanged(state: PlaybackState)
}
