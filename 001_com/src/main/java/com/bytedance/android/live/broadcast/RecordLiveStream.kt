package com.bytedance.android.live.broadcast

import com.bytedance.android.live.broadcast.api.stream.AudioConfig
import com.ss.avframework.livestreamv2.core.Client
import com.ss.avframework.livestreamv2.core.LiveCore
import com.ss.avframework.livestreamv2.recorder.IRecorderManager
import com.ss.avframework.livestreamv2.recorder.RecorderManager
import javax.microedition.khronos.egl.EGLContext

/**
 * The stream that a viewer's clip recorder records (IBroadcastService.getRecordLiveStream): the room's
 * live stream as the player shows it, with the engine's recorder. It captures nothing and pushes
 * nothing itself, so its capture and push calls have nothing to do, and it makes no link-mic client.
 */
class RecordLiveStream : AudioConfig {
    private val recorder = RecorderManager()

    override fun start() {}

    override fun stop() {}

    override fun pause() {}

    override fun resume() {}

    override fun release() {}

    override fun startStream() {}

    override fun stopStream() {}

    override fun onAttach() {}

    override fun onDetach() {}

    override fun updateFrame(context: EGLContext?, width: Int, height: Int, oesTextureId: Int, rotation: Int, timestamp: Long) {}

    override fun createClient(interactConfig: LiveCore.InteractConfig?): Client? = null

    override fun getRecorderManager(): IRecorderManager = recorder
}
