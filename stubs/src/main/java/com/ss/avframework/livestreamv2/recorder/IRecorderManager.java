// Stands in for IRecorderManager of the live streaming engine: records the broadcast to a file.
// The live streaming engine (com.ss.avframework) is not served and not rebuilt here: this is a plain
// stand-in with the members the code uses, so that its code compiles and runs without the engine.
package com.ss.avframework.livestreamv2.recorder;

public interface IRecorderManager {
    Config getConfig();

    /** Starts recording to {@code outputPath}, telling {@code listener}. */
    void start(String outputPath, IRecorderListener listener, Config config, int type);

    void stop();

    class Config {
        public boolean havaVideo;
        public int videoWidth;
        public int videoHeight;
        public long videoBitrate;
        public int videoFps;
        public boolean videoProfileHigh;
        public boolean haveAudio;
        public int audioSample;
        public int audioChannel;
        public long audioBitrate;
        public boolean useMediaMuxer;
    }

    interface IRecorderListener {
        void onRecorderError(int code, Exception error);

        void onRecorderStarted();

        void onRecorderStoped(String path);
    }
}
