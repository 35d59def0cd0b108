package com.bytedance.android.live.base.api;

/**
 * The live plugin's service for other SDKs: its rooms, and further methods called by name.
 */
public interface IOuterLiveService extends IOuterLiveRoomService {
    /**
     * Calls the plugin's method of that name with the given arguments; answers its result.
     */
    Object callExpandMethod(String methodName, Object... args);

    void setNeedPersonalRecommend(boolean need);
}
