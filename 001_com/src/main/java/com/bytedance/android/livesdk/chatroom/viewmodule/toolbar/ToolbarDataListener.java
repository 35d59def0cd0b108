/*
 * Contract for populating a toolbar. initToolbar receives the DataCenter and a Context, and four
 * add methods each receive the DataCenter plus a caller-supplied ToolbarButton list to append
 * into, grouped as default, extra, late and pending.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar;

import android.content.Context;

import com.bytedance.ies.sdk.widgets.DataCenter;

import java.util.List;

public interface ToolbarDataListener {
    void addDefaultButtons(DataCenter dataCenter, List<ToolbarButton> list);

    void addExtraButtons(DataCenter dataCenter, List<ToolbarButton> list);

    void addLateButtons(DataCenter dataCenter, List<ToolbarButton> list);

    void addPendingButtons(DataCenter dataCenter, List<ToolbarButton> list);

    void initToolbar(DataCenter dataCenter, Context context);
}
