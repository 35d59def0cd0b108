package com.bytedance.android.livesdk.utils;

import com.bytedance.ies.sdk.widgets.DataCenter;

/** A view part (a dialog, a panel) that is handed the room's data center after it is made. */
public interface DataCenterAware {
    void setDataCenter(DataCenter dataCenter);
}
