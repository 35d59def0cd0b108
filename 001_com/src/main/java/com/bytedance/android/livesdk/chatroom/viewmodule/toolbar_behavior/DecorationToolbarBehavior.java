package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import android.view.View;

import com.bytedance.android.livesdk.chatroom.model.DecorationModel;
import com.bytedance.android.livesdk.chatroom.ui.RoomDecorationDialog;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarCommand;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener;
import com.bytedance.ies.sdk.widgets.DataCenter;

/**
 * The anchor toolbar's decoration button (DECORATION): it opens the decoration dialog with the sets
 * that the server offers this room ("data_room_decoration_list", put there by the room's
 * RoomDecorationWidget).
 */
public class DecorationToolbarBehavior implements ToolbarListener.ToolbarViewListener {
    private DataCenter dataCenter;
    public RoomDecorationDialog dialog;

    @Override
    public void bindView(View view, DataCenter dataCenter) {
        this.dataCenter = dataCenter;
    }

    @Override
    public void onToolbarEvent(ToolbarCommand toolbarCommand) {
    }

    @Override
    public void unbindView(View view, DataCenter dataCenter) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        DecorationModel model = dataCenter == null ? null : dataCenter.get("data_room_decoration_list", null);
        dialog = new RoomDecorationDialog(view.getContext(), 0, model);
        dialog.show();
    }
}
