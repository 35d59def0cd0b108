/*
 * Reports analytics for a new cross-room connection and picks the events by how the connection
 * began. For an invite it sets inviter and invitee ids from the room owner and the opponent,
 * depending on which side invited, records the connection start time and sends connection_success.
 * Otherwise it sends connection_transform and, when a PK time is set, pk_transform. Nothing is
 * reported when the room already carries link-mic info.
 */
package com.bytedance.android.live.liveinteract.pk.log;

import android.os.SystemClock;

import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.report.model.EventParams;
import com.bytedance.android.livesdk.report.model.ReportBuilder;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class PkConnectionTracker {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Room room;
    /**
     * Chooses between the invite branch and the transform branch in reportConnection.
     */
    public boolean fromInvite;
    public LinkCrossRoomDataHolder crossRoomData;

    public PkConnectionTracker(Room room, boolean fromInvite, LinkCrossRoomDataHolder crossRoomData) {
        this.room = room;
        this.fromInvite = fromInvite;
        this.crossRoomData = crossRoomData;
    }

    public final void reportConnection() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13297).isSupported || this.room.getLinkMicInfo() != null) {
            return;
        }
        EventParams eventParams = new EventParams();
        if (this.fromInvite) {
            // Example: if this side invited, the owner id becomes inviter and opponentId becomes
            // invitee; for the invitee the two are swapped.
            if (this.crossRoomData.inviter) {
                eventParams.setInviterId(this.room.getOwner().getId()).setInviteeId(this.crossRoomData.opponentId);
            } else {
                eventParams.setInviterId(this.crossRoomData.opponentId).setInviteeId(this.room.getOwner().getId());
            }
            Map<String, String> hashMap = new HashMap<>();
            // The invite source is attached only for matchType 0. In this branch it is read from
            // the singleton holder, not from crossRoomData.
            if (this.crossRoomData.matchType == 0) {
                eventParams.setInviteSource(LinkCrossRoomDataHolder.getInstance().inviteSource);
            }
            // is_rematch is added only when the new-flow setting is off and matchType is 1 or 2.
            if (!LiveSettingKeys.LIVE_PK_NEW_FLOW_EANBLE.getValue().booleanValue() && (this.crossRoomData.matchType == 1 || this.crossRoomData.matchType == 2)) {
                hashMap.put("is_rematch", this.crossRoomData.rematching ? "1" : "0");
            }
            hashMap.put("anchor_type", this.crossRoomData.inviter ? "inviter" : "invitee");
            if (this.crossRoomData.inviteSource == 5) {
                hashMap.put("invitee_list", "search");
            }
            // Stored on the singleton so that PkEventReporter.reportPkEndChoice can later measure
            // connection_time from it.
            LinkCrossRoomDataHolder.getInstance().connectionStartTime = SystemClock.elapsedRealtime();
            EventTracker.getInstance().track("connection_success", hashMap, new ReportBuilder().eventType("live_detail").contentType("other").roomId("live"), eventParams.setRematch(Boolean.valueOf(this.crossRoomData.rematching)), LinkCrossRoomDataHolder.getInstance().getRoomInfo(), Room.class);
            return;
        }
        EventTracker eventTracker = EventTracker.getInstance();
        ReportBuilder eventType = new ReportBuilder().roomId("live").contentType("other").eventType("live_detail");
        eventTracker.track("connection_transform", eventType, eventParams, LinkCrossRoomDataHolder.getInstance().getRoomInfo(), Room.class);
        if (this.crossRoomData.pkTime > 0) {
            if (this.crossRoomData.matchType == 0) {
                // In the transform branch, the invite source comes from the crossRoomData instance
                // instead.
                eventParams.setInviteSource(this.crossRoomData.inviteSource);
            }
            EventTracker.getInstance().track("pk_transform", new ReportBuilder().roomId("live_function").eventType("live_detail"), eventParams, LinkCrossRoomDataHolder.getInstance().getRoomInfo(), Room.class);
        }
    }
}
