/*
 * Receives a recorder's callbacks once ITTRecorder.setRecorderListener has registered it.
 */
package com.ss.ttm.mm.recorderapi;

/** What a recorder tells its user. */
public interface TTRecorderListener {
    void onLogErrorInfo(int eventID, int statusCode, String info);

    void onOpenFinished(int result);

    void onRecorderStartFinish(int result);

    void onRecorderFinished(String targetFile, long result);

    void onRecordProgressUpdate(int progress);

    void onRemoveAllSegFinish(long result);

    void onVideoSegmentSaved(String fileName, long result);

    void onAudioOpenFail();

    void onAudioDenied();

    void onError(int what, int msgType, String info);

    /**
     * Audio samples arrive as shorts, the same type as the data of ITTRecorder.payloadNotify.
     */
    void onPCMData(short[] data);
}
