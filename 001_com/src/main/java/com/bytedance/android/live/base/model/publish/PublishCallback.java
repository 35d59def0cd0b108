package com.bytedance.android.live.base.model.publish;

/** Told whether the host published a video ({@code IHostBusiness.publishVideo}). */
public interface PublishCallback {
    void onSuccess();

    void onError();
}
