/*
 * Contract for a recorder. RecordConfig is a plain mutable settings holder with video and audio
 * enabled by default, and RecordListener receives prepare, start, stop and error events. Callers
 * set a config and a listener before startRecording and end the session with stop.
 */
package com.bytedance.android.livesdk.recorder;

public interface RecordController {
    public static final class RecordConfig {
        public int audioChannel;
        public long audioBitrate;
        public int audioSample;
        public boolean haveAudio = true;
        public boolean haveVideo = true;
        public int type;
        public long videoBitrate;
        public int videoFps;
        public int videoHeight;
        public boolean videoProfileHigh;
        public int videoWidth;
        public boolean useMediaMuxer;

        public RecordConfig() {
        }
    }

    public interface RecordListener {
        void onError(int i, Exception exc);

        void onPrepare();

        void onStarted();

        void onStopped(String str);
    }

    RecordConfig getConfig();

    void setConfig(RecordConfig recordConfig);

    void setListener(RecordListener recordListener);

    void startRecording(String str);

    void stop();
}
