package com.bytedance.android.livesdk.chatroom.event;

/**
 * Asks the room to report its owner, from the room screen's popup: the owner's sec uid, the room
 * and the reporting user's sec uid. It is an {@link AnchorReportEvent}, so the anchor report page's
 * listeners take it too.
 */
public class UserReportEvent extends AnchorReportEvent {

    public UserReportEvent(String reportUserSecUid, long roomId, String sourceUserSecUid) {
        super(reportUserSecUid, roomId, sourceUserSecUid);
    }
}
