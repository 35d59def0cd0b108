package com.bytedance.android.livesdk.recorder;

/**
 * Implements RecordListener with empty bodies so a subclass can override just the callbacks it
 * needs; onStarted is final and cannot be overridden.
 */
public class EmptyRecordListener implements RecordController.RecordListener {
    @Override
    public void onError(int i, Exception exc) {
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public final void onStarted() {
    }

    @Override
    public void onStopped(String str) {
    }
}
