/*
 * Receives the result of asynchronous live status detection: a list of statuses, or an error
 * message.
 */
package com.bytedance.android.dy.sdk.api.live;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public interface EEDetectLiveStatusCallback {
    void onSuccess(List<EELiveStatus> liveStatusList);
    void onFail(String errMsg);
}
