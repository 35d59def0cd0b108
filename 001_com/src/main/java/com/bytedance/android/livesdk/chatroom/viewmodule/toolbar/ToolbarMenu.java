package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar;

import com.bytedance.ies.sdk.widgets.DataCenter;

import java.util.List;

/**
 * The buttons that the room's "more" menu lists for the room in the data center (the SDK's
 * dependencies hand out the one that is registered).
 */
public interface ToolbarMenu {
    List<ToolbarButton> getMoreToolbarButtons(DataCenter dataCenter);
}
