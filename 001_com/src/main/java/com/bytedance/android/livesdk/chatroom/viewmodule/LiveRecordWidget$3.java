package com.bytedance.android.livesdk.chatroom.viewmodule;

import com.bytedance.android.livesdk.recorder.RecordController;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The recorder's listener for the record widget: the recorder may call from another thread, so each
 * call is handed to the widget's main-thread handler; a start switches the panel to recording
 * ({@link RecordStartTask}), an error ends it ({@link RecordFinishTask}), a stop keeps the clip's
 * path. The toolbar's record button, when it started the recording, hears each call too.
 */
public final class LiveRecordWidget$3 implements RecordController.RecordListener {
    public static ChangeQuickRedirect patchRedirect;

    final LiveRecordWidget this$0;

    LiveRecordWidget$3(LiveRecordWidget widget) {
        this.this$0 = widget;
    }

    @Override
    public void onPrepare() {
        this$0.handler.post(() -> {
            if (this$0.recordListener != null) {
                this$0.recordListener.onPrepare();
            }
        });
    }

    @Override
    public void onStarted() {
        this$0.handler.post(new RecordStartTask(this));
        this$0.handler.post(() -> {
            if (this$0.recordListener != null) {
                this$0.recordListener.onStarted();
            }
        });
    }

    @Override
    public void onStopped(String path) {
        this$0.handler.post(() -> {
            this$0.recordedPath = path;
            if (this$0.recordListener != null) {
                this$0.recordListener.onStopped(path);
            }
        });
    }

    @Override
    public void onError(int code, Exception exception) {
        this$0.handler.post(new RecordFinishTask(this, code));
        this$0.handler.post(() -> {
            if (this$0.recordListener != null) {
                this$0.recordListener.onError(code, exception);
            }
        });
    }
}
