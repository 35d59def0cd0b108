/*
 * Toolbar entry that lets the viewer leave the live room. bindView chooses the clickable view: the
 * whole entry for an official room, otherwise a child view found by id. In an official room shown
 * in landscape, it also swaps the background and hides that child. A click posts
 * ChatroomActionEvent(6) on the EventBus and logs live_leave. onClick, onToolbarEvent and
 * unbindView do nothing, so clicks arrive only through the listener set in bindView.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import android.view.View;

import com.bytedance.android.livesdk.AccessibilityHelper;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.report.model.ReportBuilder;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.event.ChatroomActionEvent;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarCommand;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public final class LeaveRoomToolbarListener implements ToolbarListener.ToolbarViewListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the view that receives clicks after bindView; it stays null if bindView got a null
     * view or DataCenter.
     */
    public View view;

    @Override // com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener.ToolbarViewListener
    public final void onToolbarEvent(ToolbarCommand command) {
        if (PatchProxy.proxy(new Object[]{command}, this, changeQuickRedirect, false, 25756).isSupported) {
            return;
        }
    }

    @Override // com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener.ToolbarViewListener
    public final void onClick(View v) {
    }

    @Override // com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener.ToolbarViewListener
    public final void bindView(View view, DataCenter dataCenter) {
        if (PatchProxy.proxy(new Object[]{view, dataCenter}, this, changeQuickRedirect, false, 25754).isSupported) {
            return;
        }
        if (dataCenter != null) {
            Room room = dataCenter.get("data_room", null);
            // A missing orientation counts as portrait, so the landscape branch below runs only
            // when data_is_portrait is explicitly false.
            boolean isPortrait = dataCenter.get("data_is_portrait", Boolean.TRUE).booleanValue();
            // Only official rooms in landscape get here; the child is made INVISIBLE, so it keeps
            // its layout space.
            if (room != null && room.isOfficial() && view != null && !isPortrait) {
                view.setBackgroundResource(2130844419);
                UIUtils.setViewVisibility(view.findViewById(2131166702), View.INVISIBLE);
            }
            if (view != null) {
                View clickTarget;
                // For example, an official room makes the whole entry clickable even when the
                // child was just hidden; any other room makes only the child clickable.
                if (room != null && room.isOfficial()) {
                    clickTarget = view;
                } else {
                    // If the child id is not in this layout, findViewById yields null and that
                    // null is stored in the view field.
                    clickTarget = view.findViewById(2131166702);
                }
                this.view = clickTarget;
                UIUtils.setClickListener(true, this.view, new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 25753).isSupported) {
                            return;
                        }
                        // Posts event code 6; subscribers on the EventBus decide what leaving the
                        // room involves.
                        EventBus.getInstance().post(new ChatroomActionEvent(6));
                        HashMap hashMap = new HashMap();
                        hashMap.put("leave_type", "click");
                        // The leave_type value click tells this log apart from other ways of
                        // leaving; ReportBuilder and Room classes are passed to sendLog along with
                        // the map.
                        EventTracker.getInstance().sendLog("live_leave", hashMap, new Object[]{ReportBuilder.class, Room.class});
                    }
                });
                // The accessibility description is set on the chosen click target, not necessarily
                // on the whole entry.
                AccessibilityHelper.setAccessibilityDescription(this.view, view.getContext().getResources().getString(2131569772));
            }
        }
    }

    @Override // com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener.ToolbarViewListener
    public final void unbindView(View v, DataCenter dataCenter) {
        if (PatchProxy.proxy(new Object[]{v, dataCenter}, this, changeQuickRedirect, false, 25755).isSupported) {
            return;
        }
    }
}
