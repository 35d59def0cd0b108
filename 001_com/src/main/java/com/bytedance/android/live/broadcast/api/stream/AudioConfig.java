package com.bytedance.android.live.broadcast.api.stream;

import com.ss.avframework.livestreamv2.core.Client;
import com.ss.avframework.livestreamv2.core.LiveCore;
import com.ss.avframework.livestreamv2.recorder.IRecorderManager;

import javax.microedition.khronos.egl.EGLContext;

/**
 * The anchor's live stream over the streaming engine: started, paused, resumed, stopped and
 * released with the broadcast, fed the camera's frames, attached to the view that shows it, and
 * asked for a link-mic client and its recorder. Its stream can be pushed and stopped apart from
 * the capture (startStream/stopStream), as the clip recorder does.
 */
public interface AudioConfig {
    void start();

    void stop();

    void pause();

    void resume();

    void release();

    void startStream();

    void stopStream();

    void onAttach();

    void onDetach();

    void updateFrame(EGLContext context, int width, int height, int oesTextureId, int rotation, long timestamp);

    Client createClient(LiveCore.InteractConfig interactConfig);

    IRecorderManager getRecorderManager();
}
