/*
 * Decides whether a room is shown as a mic room and hands out the widget classes for that mode.
 * The constructor registers the instance with ServiceManager as IMicRoomService. isMicRoom checks
 * the entry parameters held by the tracker's ReportBuilder node against entrance rules. The
 * setters store flags that isMicRoom and willNext read later.
 */
package com.bytedance.android.livesdk.microom;

import android.text.TextUtils;

import com.bytedance.android.live.room.IMicRoomService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.analytics.node.EventMapNode;
import com.bytedance.android.livesdk.analytics.node.EventNode;
import com.bytedance.android.livesdk.report.model.ReportBuilder;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.utils.ntp.LiveNtpUtil;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.model.OfficialChannelConfig;
import com.bytedance.android.livesdkapi.utils.MicRoomUtils;
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Iterator;
import java.util.Map;

public class MicRoomService implements IMicRoomService {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * When true, isMicRoom skips the entrance result and needs only the room's mic room field.
     */
    private boolean isPseudoLiving;
    /**
     * When true, willNext returns true without looking at the room or its channel times.
     */
    private boolean anchorDisable;

    public MicRoomService() {
        ServiceManager.register(IMicRoomService.class, this);
    }

    @Override
    public boolean isMicRoom(Room room) {
        ChangeQuickRedirect changeQuickRedirect = MicRoomService.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{room}, this, changeQuickRedirect, false, 35470);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Without a map node that carries params, the answer is false whatever the room.
        EventNode eventNode = EventTracker.getInstance().getNode(ReportBuilder.class);
        if (eventNode instanceof EventMapNode) {
            Map params = ((EventMapNode) eventNode).getParams();
            if (params == null) {
                return false;
            }
            String enter_from_merge = (String) params.get("enter_from_merge");
            String enter_method = (String) params.get("enter_method");
            OfficialChannelConfig config = LiveSettingKeys.MIC_ROOM_OFFICIAL_INFO.getValue();
            // This patch check stands in for a MicRoomUtils helper; when it is patched, its result
            // replaces the rule matching below.
            PatchProxyResult utilResult = PatchProxy.proxy(new Object[]{enter_from_merge, enter_method, config}, null,
                    MicRoomUtils.changeQuickRedirect, true, 40803);
            boolean notFromTrigger;
            if (utilResult.isSupported) {
                notFromTrigger = (Boolean) utilResult.result;
            } else if (config != null && config.enterFromControlInfo != null) {
                // A rule matches on enter_from_merge (type 1), enter_method (type 2) or both (type 3)
                notFromTrigger = false;
                Iterator iterator = config.enterFromControlInfo.iterator();
                while (iterator.hasNext()) {
                    OfficialChannelConfig.EnterFromControl rule = (OfficialChannelConfig.EnterFromControl) iterator.next();
                    // The first matching rule ends the loop, and an unknown type never matches.
                    // For example, a type 3 rule with enterFrom "push" and enterMethod "x" matches
                    // only when both parameters equal those values.
                    boolean matched = rule.type == 1 ? TextUtils.equals(enter_from_merge, rule.enterFrom)
                            : rule.type == 2 ? TextUtils.equals(enter_method, rule.enterMethod)
                            : rule.type == 3 && TextUtils.equals(enter_method, rule.enterMethod)
                                    && TextUtils.equals(enter_from_merge, rule.enterFrom);
                    if (matched) {
                        notFromTrigger = true;
                        break;
                    }
                }
            } else {
                // Built-in entrance list used when no rules are configured
                notFromTrigger = "homepage_follow".equals(enter_from_merge) || "homepage_fresh".equals(enter_from_merge)
                        || "general_search".equals(enter_from_merge) || "search_result".equals(enter_from_merge)
                        || "push".equals(enter_from_merge) || "others_homepage".equals(enter_from_merge)
                        || "video_head".equals(enter_method);
            }

            // A room without the mic room field is never a mic room. Otherwise it is one when
            // pseudo living is on or when no rule matched. For example, with no rules configured,
            // enter_from_merge "push" sets notFromTrigger, so the room counts only under pseudo
            // living.
            return !(room == null || !room.hasMicRoomField()) && (isPseudoLiving || !notFromTrigger);
        }

        return false;
    }

    @Override
    public boolean isPseudoLiving() {
        return this.isPseudoLiving;
    }

    @Override
    public void setAnchorDisable(boolean disable) {
        this.anchorDisable = disable;
    }

    @Override
    public void setPseudoLiving(boolean pseudo) {
        this.isPseudoLiving = pseudo;
    }

    @Override
    public boolean willNext(Room room) {
        ChangeQuickRedirect changeQuickRedirect = MicRoomService.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{room}, this, changeQuickRedirect, false, 35469);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Checked before room is read, so only in this case may room be null.
        if (anchorDisable) {
            return true;
        }
        if (room.officialChannelInfo == null) {
            return false;
        }
        // Server time comes in milliseconds and is divided down to seconds. With endTime 1000,
        // server time 950 s and alertTime 60, 50 ≤ 60 gives true; at 900 s, 100 > 60 gives false.
        return (room.officialChannelInfo.endTime - (LiveNtpUtil.getServerTime() / 1000L) <= room.officialChannelInfo.alertTime) ;
    }

    /**
     * Each getter returns a widget class, not an instance; the caller creates the widget.
     */
    @Override
    public Class<? extends LiveRecyclableWidget> getMicRoomOfficialInfoWidget() {
        return MicRoomChannelInfoWidget.class;
    }

    @Override
    public Class<? extends LiveRecyclableWidget> getMicRoomAnchorTimeIndicatorWidget() {
        return MicRoomAnchorTimeIndicatorWidget.class;
    }

    @Override
    public Class<? extends LiveRecyclableWidget> getMicRoomControlWidget() {
        return MicRoomJumpControlWidget.class;
    }

    @Override
    public Class<? extends LiveRecyclableWidget> getMicRoomAnchorWidget() {
        return MicRoomAnchorInfoWidget.class;
    }

    @Override
    public Class<? extends LiveRecyclableWidget> getMicRoomEnterOfficialWidget() {
        return MicRoomEnterOfficialWidget.class;
    }

    @Override
    public Class<? extends LiveRecyclableWidget> getMicRoomCountDownWidget() {
        return MicRoomCountDownWidget.class;
    }
}
