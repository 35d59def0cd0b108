/*
 * Toolbar entry built on AbsTurntableBehavior that shows the icon from its ToolbarItemConfig, and
 * swaps in a notice icon while a vehicle message is pending. A pending message is marked by a
 * nonzero LivePluginProperties.VEHICLE_MESSAGE_TIMESTAMP. setTimedMessage sets it from a
 * TimedMessage, and a click that goes through resets it to 0. refreshView and onClick read the
 * room's auth status from the DataCenter. When gifts are disabled, the icon and title are dimmed
 * and clicks show a toast instead of reaching the base behavior.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.report.model.ReportBuilder;
import com.bytedance.android.livesdk.message.model.TimedMessage;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.model.ToolbarItemConfig;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public final class VehicleIconBehavior extends AbsTurntableBehavior {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Last message passed to setTimedMessage; only updateTimedMessageState reads it.
     */
    private TimedMessage timedMessage;

    public VehicleIconBehavior(ToolbarItemConfig config) {
        super(config);
    }

    private void reportEvent(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 25766).isSupported) {
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("action_type", "click");
        // The show and click events both carry action_type click; only the event name differs.
        EventTracker.getInstance().sendLog(str, hashMap, new Object[]{Room.class, ReportBuilder.class});
    }

    private void fetchVehicleState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25768).isSupported) {
            return;
        }
        Long value = LivePluginProperties.VEHICLE_MESSAGE_TIMESTAMP.getValue();
        // Swaps to noticeIconUrl only when the stored timestamp is non-null and nonzero and the
        // config has a notice URL; otherwise the current icon stays.
        if (value != null && value.longValue() != 0 && !TextUtils.isEmpty(config.noticeIconUrl)) {
            updateIcon(config.noticeIconUrl);
        }
    }

    private void updateTimedMessageState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25769).isSupported) {
            return;
        }
        // Applies only while toolbarView exists and the base reports attached; otherwise the
        // message is kept in the field but its timestamp is not stored.
        if (this.toolbarView != null && super.attached) {
            TimedMessage message = this.timedMessage;
            // Timestamps of 0 or below are ignored, because 0 in the property means nothing is
            // pending.
            if (message.getTimestamp() > 0) {
                LivePluginProperties.VEHICLE_MESSAGE_TIMESTAMP.setValue(message.getTimestamp());
                fetchVehicleState();
            }
        }
    }

    @Override
    public final void refreshView() {
        int i;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25760).isSupported) {
            return;
        }
        super.refreshView();
        // Each refresh resets to the regular icon; the notice icon returns only through
        // fetchVehicleState.
        updateIcon(config.iconUrl);
        if (!(this.dataCenter == null || this.iconView == null || this.titleView == null)) {
            Room room = this.dataCenter.get("data_room", new Room());
            // Gifts count as enabled unless the room has an auth status whose enableGift is false;
            // for example, a room with no auth status gives i = 1 and full opacity.
            if (room == null || room.getRoomAuthStatus() == null || room.getRoomAuthStatus().enableGift) {
                i = 1;
            } else {
                i = 0;
            }
            if (i != 0) {
                this.iconView.setAlpha(1.0f);
                this.titleView.setAlpha(1.0f);
                return;
            }
            // With gifts disabled, both views drop to half opacity but still receive clicks, which
            // onClick answers with a toast.
            this.iconView.setAlpha(0.5f);
            this.titleView.setAlpha(0.5f);
        }
    }

    @Override
    public final void bindView(View view, DataCenter dataCenter) {
        if (PatchProxy.proxy(new Object[]{view, dataCenter}, this, changeQuickRedirect, false, 25761).isSupported) {
            return;
        }
        super.bindView(view, dataCenter);
        // Show logging sits behind its own PatchProxy number, so it can be replaced apart from the
        // rest of bindView.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25765).isSupported) {
            reportEvent("livesdk_vehicle_icon_show");
        }
    }

    public final void setTimedMessage(TimedMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 25770).isSupported) {
            return;
        }
        // Stored before the update so a later call finds the message even if the view is not
        // attached yet.
        this.timedMessage = message;
        updateTimedMessageState();
    }

    @Override
    public final void refreshNotice() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25767).isSupported) {
            return;
        }
        fetchVehicleState();
    }

    @Override
    public final void unbindView(View view, DataCenter dataCenter) {
        if (PatchProxy.proxy(new Object[]{view, dataCenter}, this, changeQuickRedirect, false, 25763).isSupported) {
            return;
        }
        super.unbindView(view, dataCenter);
    }

    @Override
    public final void onIconClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25762).isSupported) {
            return;
        }
        reportEvent("livesdk_vehicle_icon_click");
    }

    @Override
    public final void onClick(View view) {
        int i;
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 25764).isSupported) {
            return;
        }
        if (this.dataCenter != null) {
            Room room = this.dataCenter.get("data_room", new Room());
            if (room == null || room.getRoomAuthStatus() == null || room.getRoomAuthStatus().enableGift) {
                i = 1;
            } else {
                i = 0;
            }
            if (i == 0) {
                // Shows the server's offReason.gift text when present, otherwise a fixed string
                // resource, and returns without calling the base click.
                if (room.getRoomAuthStatus().offReason == null || TextUtils.isEmpty(room.getRoomAuthStatus().offReason.gift)) {
                    ToastUtils.showToast(2131570374);
                    return;
                } else {
                    ToastUtils.showToast(room.getRoomAuthStatus().offReason.gift);
                    return;
                }
            }
        }
        // Reached when gifts are enabled or there is no DataCenter; after the base click, the
        // regular icon is restored and the timestamp is reset to 0, so fetchVehicleState shows no
        // notice until a new message arrives.
        super.onClick(view);
        updateIcon(config.iconUrl);
        LivePluginProperties.VEHICLE_MESSAGE_TIMESTAMP.setValue(0L);
    }
}
