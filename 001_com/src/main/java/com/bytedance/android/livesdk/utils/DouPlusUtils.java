package com.bytedance.android.livesdk.utils;

import com.bytedance.android.live.base.model.douplus.DouPlusEntryInfo;
import com.bytedance.ies.sdk.widgets.DataCenter;

/** The room's promotion entry, as the room keeps it in its data center. */
public final class DouPlusUtils {
    public static final String DATA_DOU_PLUS_ENTRY = "data_dou_plus_entry";

    private DouPlusUtils() {
    }

    /** The entry kept under "data_dou_plus_entry"; an entry without promotion when none is kept. */
    public static DouPlusEntryInfo getDouPlusEntry(DataCenter dataCenter) {
        DouPlusEntryInfo entry = dataCenter != null ? dataCenter.get(DATA_DOU_PLUS_ENTRY, (DouPlusEntryInfo) null) : null;
        return entry != null ? entry : new DouPlusEntryInfo();
    }
}
