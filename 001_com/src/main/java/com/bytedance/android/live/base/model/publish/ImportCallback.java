package com.bytedance.android.live.base.model.publish;

/** Told whether the host can import a recorded video ({@code IHostBusiness.checkImportVideo}). */
public interface ImportCallback {
    void onError(int code, String message);

    void onSuccess(boolean importable);
}
