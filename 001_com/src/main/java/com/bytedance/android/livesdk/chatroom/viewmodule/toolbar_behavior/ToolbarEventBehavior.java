/*
 * A toolbar button behavior whose only effect is to post a chatroom action event on the SDK
 * EventBus when the button is clicked. Toolbar commands and unbinding do nothing beyond their
 * patch hooks, and binding only records the view.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import android.view.View;

import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.event.ChatroomActionEvent;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarCommand;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ToolbarEventBehavior implements ToolbarListener.ToolbarViewListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Holds the view last passed to bindView; unbindView does not clear it.
     */
    public View anchorView;

    @Override
    public final void bindView(View view, DataCenter dataCenter) {
        // bindView has no patch hook and ignores the DataCenter.
        this.anchorView = view;
    }

    @Override // com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener.ToolbarViewListener
    public final void onToolbarEvent(ToolbarCommand toolbarCommand) {
        if (PatchProxy.proxy(new Object[]{toolbarCommand}, this, patchRedirect, false, 25692).isSupported) {
            return;
        }
    }

    @Override
    public final void unbindView(View view, DataCenter dataCenter) {
        if (PatchProxy.proxy(new Object[]{view, dataCenter}, this, patchRedirect, false, 25690).isSupported) {
            return;
        }
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 25691).isSupported) {
            return;
        }
        // A new ChatroomActionEvent with code 6 is posted on every click, and the behavior keeps
        // no state about it.
        EventBus.getInstance().post(new ChatroomActionEvent(6));
    }
}
