/*
 * Sizes cells in the three-column decoration grid. View types 1 and 2 span all three columns and
 * fill a full row, while every other type takes one column.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class RoomDecorationSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RoomDecorationDialog roomDecorationDialog;

    RoomDecorationSpanSizeLookup(RoomDecorationDialog roomDecorationDialog) {
        this.roomDecorationDialog = roomDecorationDialog;
    }

    @Override
    public int getSpanSize(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 22648);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        // Reads the dialog's adapter field, so that field must be assigned before the grid lays
        // out items.
        int itemViewType = this.roomDecorationDialog.adapter.getItemViewType(position);
        if (itemViewType == 1 || itemViewType == 2) {
            return 3;
        }

        return 1;
    }
}
