package com.ss.ttm.mm.recorderapi;

import android.content.Context;
import android.view.Surface;

/** What a recorder does, as {@link com.ss.ttm.mm.recorder.TTMRecorder} implements it over its native engine. */
public interface ITTRecorder {
    void create(Context context);

    int init();

    void release();

    int setDisplay(Surface surface);

    int startRecord();

    int stopRecord();

    int finishRecord();

    int getCurrentRecordingTime();

    int setTargetFile(String targetFile);

    int getVideoCount();

    int getTotalDuration();

    int removeAllSegment();

    int removeLastSegment();

    int getSegmentDuration(int index);

    int setExportingDir(String savedVideoPath);

    short[] getAudioWaveFromFileShort(String audioPath);

    /** The engine's log line (an event, its status). */
    void logInfo(int eventID, int statusCode, String info);

    /** The engine's notification of a message type with its value. */
    void notify(int msgType, long value);

    /** The engine's notification that carries data (PCM audio). */
    void payloadNotify(int msgType, long id, short[] data);

    void setRecorderListener(TTRecorderListener listener);

    int writePCMBuffer(byte[] buffer);

    boolean isLoadFail();

    int addRawAudio();

    int setIntValue(int key, int value);
}
