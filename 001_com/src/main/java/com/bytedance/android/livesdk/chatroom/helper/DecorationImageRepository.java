package com.bytedance.android.livesdk.chatroom.helper;

import com.bytedance.ies.sdk.widgets.DataCenter;

/**
 * The decoration image that may frame the room's top: the widgets there make room for it. The
 * room's widgets share it through their data center ("data_decoration_image").
 */
public final class DecorationImageRepository {
    private DecorationImageRepository() {
    }

    /** Whether the room of this data center shows a decoration image. */
    public static boolean hasDecoration(DataCenter dataCenter) {
        return dataCenter != null && dataCenter.get("data_decoration_image", (Object) null) != null;
    }
}
