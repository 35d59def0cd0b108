package com.bytedance.android.openlive.broadcast.util;

import android.os.Bundle;

/**
 * Where the broadcast API sends its analytics events.
 */
public interface IAppLog {
    void onEventV3(String event, Bundle params);
}
