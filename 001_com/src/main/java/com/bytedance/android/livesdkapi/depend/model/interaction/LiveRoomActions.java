package com.bytedance.android.livesdkapi.depend.model.interaction;

/** Told whether a room request went through. */
public interface LiveRoomActions {
    void onSuccess();

    void onFailure();
}
