package com.bytedance.android.livesdk.chatroom.event;

/**
 * Asks the room to open the anchor report page: who is reported (by sec uid) in which room, by whom,
 * and, for reports from a link-mic or PK, where from and which guest.
 */
public class AnchorReportEvent {
    public final String reportUserSecUid;
    public final long roomId;
    public final String sourceUserSecUid;
    public final String from;
    public final String audienceSecUid;
    public final String anchorId;
    public final String reportType;
    public final boolean vcdContentAuthorized;

    public AnchorReportEvent(String reportUserSecUid, long roomId, String sourceUserSecUid) {
        this(reportUserSecUid, roomId, sourceUserSecUid, "", "", "", "", false);
    }

    public AnchorReportEvent(String reportUserSecUid, long roomId, String sourceUserSecUid, String from,
            String audienceSecUid, String anchorId, String reportType, boolean vcdContentAuthorized) {
        this.reportUserSecUid = reportUserSecUid;
        this.roomId = roomId;
        this.sourceUserSecUid = sourceUserSecUid;
        this.from = from;
        this.audienceSecUid = audienceSecUid;
        this.anchorId = anchorId;
        this.reportType = reportType;
        this.vcdContentAuthorized = vcdContentAuthorized;
    }

    /**
     * The report sources that go to the anchor report page: the room's anchor itself ("anchor"), and
     * an anchor or guest of a link, which name a "from".
     */
    public static boolean isAnchorReportSource(String reportSource) {
        return "anchor".equals(reportSource) || "pk".equals(reportSource) || "anchor_linkmic".equals(reportSource)
                || "audience_audio".equals(reportSource) || "audience_linkmic".equals(reportSource);
    }
}
