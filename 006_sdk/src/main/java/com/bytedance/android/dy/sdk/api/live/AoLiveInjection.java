/*
 * Defines the live-streaming features a host can plug in: a support check, entering rooms,
 * building preview and follow-list views, asynchronous status detection with a cache, and event
 * sending.
 */
package com.bytedance.android.dy.sdk.api.live;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.List;
import java.util.Map;

@Keep
public interface AoLiveInjection {

    // 是否支持直播 SDK 功能
    boolean isLiveSupport();
    void enterLiveRoom(Context context, Long roomId, Bundle bundle);
    EELivePreviewCoverView makePreviewCoverView(@NonNull Context context, Bundle bundle);
    EELiveFollowListView makeFollowListView(@NonNull Context context, Bundle bundle);

    // 异步检测直播状态，结果通过 callback 回传
    void detectLiveStatusAsync(List<EEDetectLiveStatusRequestItem> reqItemList, EEDetectLiveStatusCallback callback);

    // 获取缓存，可能为 null
    EELiveStatus getLiveStatusCache(String videoId);

    // 设置缓存间隔
    void setLiveStatusCachePeriod(Long cachePeriod);

    /**
     * The event type must be non-null; the extra map carries no such annotation.
     */
    void sendLiveEvent(@NonNull String type, Map<String, String> extra);
}
