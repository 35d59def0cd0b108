/*
 * Callbacks for the stream side of a link: join, leave and reply failures with an error code,
 * config updates, stream stops, binding a render view per id, users joining and leaving, time
 * ranges, and mute states.
 */
package com.bytedance.android.live.liveinteract.plantform.core

import android.view.SurfaceView
import com.ss.avframework.livestreamv2.core.LiveCore

interface LinkStreamListener {
    fun onJoinFailed(errCode: Long, e: Exception)
    fun onLeaveFailed(errCode: Long, e: Exception)
    fun onReplyFailed(errCode: Long, e: Exception)
    fun onConfigUpdated(config: LiveCore.InteractConfig)
    fun onStreamStopped()
    fun onAllStreamsStopped()
    fun bindRenderView(id: String, surfaceView: SurfaceView)
    fun onUserJoined(user: String)
    fun onUserLeft(user: String)
    fun onTimeUpdate(min: Long, max: Long)
    fun onMuteStateUpdated(muteList: Array<String>, isMute: BooleanArray)
}
