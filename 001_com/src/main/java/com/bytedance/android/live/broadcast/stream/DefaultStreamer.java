package com.bytedance.android.live.broadcast.stream;

import javax.microedition.khronos.egl.EGLContext;

import com.bytedance.android.live.broadcast.api.stream.AudioConfig;
import com.ss.avframework.livestreamv2.core.Client;
import com.ss.avframework.livestreamv2.core.LiveCore;
import com.ss.avframework.livestreamv2.recorder.IRecorderManager;
import com.ss.avframework.livestreamv2.recorder.RecorderManager;

/**
 * The anchor's stream as the start-live preview builds it from a StreamConfig: it takes the camera's
 * frames once started, while a camera is attached and the stream not paused, and pushes them to the config's stream URL while
 * streaming. The engine that encodes and sends them is a stand-in (see stubs/), so a frame taken is
 * only counted; a released stream takes nothing more. A mini game draws into the stream through its
 * game engine ({@link #getGameEngine}), which keeps the game's surface.
 */
public class DefaultStreamer implements AudioConfig, LiveCore {
    private final StreamConfig config;
    private final RecorderManager recorder = new RecorderManager();
    private boolean started;
    private boolean paused;
    private boolean streaming;
    private boolean attached;
    private boolean released;
    private long frames;
    /** The mode of the stream's sound (a game's sound mixed in, ...). */
    public int audioMode;
    /** The surface a mini game draws into the stream, while one does. */
    public android.view.SurfaceView gameDisplay;

    public DefaultStreamer(StreamConfig config) {
        this.config = config;
    }

    @Override
    public void start() {
        if (!released) {
            started = true;
        }
    }

    @Override
    public void stop() {
        stopStream();
        started = false;
    }

    @Override
    public void pause() {
        paused = true;
    }

    @Override
    public void resume() {
        paused = false;
    }

    @Override
    public void release() {
        stop();
        released = true;
    }

    @Override
    public void startStream() {
        if (started && !released && config.streamUrl != null && !config.streamUrl.isEmpty()) {
            streaming = true;
        }
    }

    @Override
    public void stopStream() {
        streaming = false;
    }

    @Override
    public void onAttach() {
        attached = true;
    }

    @Override
    public void onDetach() {
        attached = false;
    }

    @Override
    public void updateFrame(EGLContext context, int width, int height, int oesTextureId, int rotation, long timestamp) {
        if (started && attached && !paused && !released) {
            frames++;
        }
    }

    /** The engine, a stand-in, opens no link-mic session. */
    @Override
    public Client createClient(LiveCore.InteractConfig interactConfig) {
        return null;
    }

    @Override
    public IRecorderManager getRecorderManager() {
        return recorder;
    }

    @Override
    public void switchAudioMode(int mode) {
        audioMode = mode;
    }

    @Override
    public GameEngine getGameEngine() {
        return surface -> gameDisplay = surface;
    }

    /** The frames taken so far (the engine would have encoded them). */
    public long getFrameCount() {
        return frames;
    }
}
