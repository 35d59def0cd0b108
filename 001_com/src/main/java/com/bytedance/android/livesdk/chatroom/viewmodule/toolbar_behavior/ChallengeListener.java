/*
 * Toolbar entry that opens the host's hashtag picker to choose a live challenge. bindView must run
 * before onClick: it stores the DataCenter, reads the room id and live mode, and fills the
 * analytics params that ChallengeCallback also sends. onClick logs the click, preselects the last
 * chosen challenge from the DataCenter, and hands the picker a ChallengeCallback carrying the
 * click time. The callback later writes the selection back into the same DataCenter.
 * onToolbarEvent and unbindView do nothing beyond the PatchProxy check.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import android.view.View;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livehostapi.HostServiceProvider;
import com.bytedance.android.livehostapi.business.depend.message.MessageBundle;
import com.bytedance.android.livehostapi.business.depend.message.MessageInfo;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarCommand;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener;
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode;
import com.bytedance.android.livesdkapi.service.PerformanceManagerKey;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class ChallengeListener implements ToolbarListener.ToolbarViewListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Package-private so ChallengeCallback.onSelect can write to it; null until bindView runs.
     */
    DataCenter dataCenter;
    /**
     * Sent with both the click log and the list-show log; bindView adds anchor_id and
     * entrance_type.
     */
    public Map<String, String> params = new HashMap();
    /**
     * Stays VIDEO until bindView runs; ChallengeCallback turns it into a room type name for its
     * performance log.
     */
    public LiveMode liveMode = LiveMode.VIDEO;
    private long roomId;

    @Override // com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener.ToolbarViewListener
    public final void onToolbarEvent(ToolbarCommand toolbarCommand) {
        if (PatchProxy.proxy(new Object[]{toolbarCommand}, this, changeQuickRedirect, false, 25783).isSupported) {
            return;
        }
    }

    @Override // com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener.ToolbarViewListener
    public final void unbindView(View view, DataCenter center) {
        if (PatchProxy.proxy(new Object[]{view, center}, this, changeQuickRedirect, false, 25780).isSupported) {
            return;
        }
    }

    @Override // com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener.ToolbarViewListener
    public final void bindView(View view, DataCenter center) {
        if (!PatchProxy.proxy(new Object[]{view, center}, this, changeQuickRedirect, false, 25778).isSupported) {
            this.dataCenter = center;
            // Unboxes data_room_id directly, so the DataCenter must already hold a room id when
            // the view is bound.
            this.roomId = ((Long) center.get("data_room_id")).longValue();
            this.params.put("anchor_id", String.valueOf(ServiceManager.getService(UserHostService.class).user().getCurrentUserId()));
            this.params.put("entrance_type", "tool_panel");
            // Falls back to VIDEO when the DataCenter has no live mode.
            this.liveMode = center.get("data_live_mode", LiveMode.VIDEO);
        }
    }

    @Override // com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener.ToolbarViewListener
    public final void onClick(View view) {
        MessageInfo messageInfo;
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 25782).isSupported) {
            if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 25779).isSupported) {
                // Captured before the picker opens so ChallengeCallback can measure the time until
                // the list is shown.
                long currentTimeMillis = System.currentTimeMillis();
                EventTracker.getInstance().sendLog("livesdk_anchor_challenge_click", this.params, new Object[0]);
                // This is the value stored by ChallengeCallback.onSelect after an earlier
                // selection.
                MessageInfo previous = (MessageInfo) this.dataCenter.get("cmd_update_live_challenge");
                if (previous != null) {
                    // Copies the key and value into a new MessageInfo; with no earlier choice, an
                    // empty pair is sent instead.
                    messageInfo = new MessageInfo(previous.key, previous.value);
                } else {
                    messageInfo = new MessageInfo("", "");
                }
                // The bundle carries the room id as a string label, the preselected info, pinned
                // set to true and the detail tool_panel.
                HostServiceProvider.getInstance().hashTagService().selectHashTag(view.getContext(), new MessageBundle.Builder().withLabel(this.roomId + "").withInfo(messageInfo).withPinned(true).withDetail("tool_panel").build(), new ChallengeCallback(this, currentTimeMillis));
                ServiceManager.getService(PerformanceManagerKey.class).monitorPerformance("challenge");
            }
        }
    }
}
