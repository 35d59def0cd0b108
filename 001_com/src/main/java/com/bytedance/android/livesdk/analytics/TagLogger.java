/*
 * Logs hashtag and challenge events through the EventTracker singleton; each event is built as a
 * string map and sent with a new ReportBuilder and Room.class. logTagEnter also copies the page
 * the viewer came from out of the ReportBuilder node. logTagUse adds the anchor id to the tag's
 * own log map. The show and click methods all share logChallenge and differ only in event name, id
 * key and optional page.
 */
package com.bytedance.android.livesdk.analytics;

import com.bytedance.android.livesdk.report.model.ReportBuilder;
import com.bytedance.android.livesdk.analytics.node.EventNode;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.depend.model.live.TagInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class TagLogger {
    public static ChangeQuickRedirect quickRedirect;

    public static void logTagEnter(long tagId) {
        if (PatchProxy.proxy(new Object[]{new Long(tagId)}, null, quickRedirect, true, 34605).isSupported) {
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put("tag_id", String.valueOf(tagId));
        // challenge_page and enter_from are fixed for this event; only tag_id and previous_page
        // vary.
        data.put("challenge_page", "live_detail");
        data.put("enter_from", "live_challenge");
        EventNode node = EventTracker.getInstance().findNode(ReportBuilder.class);
        if (node != null) {
            Object from = node.getParamMap().get("enter_from_merge");
            // The instanceof test also skips a missing entry, since null is not a String; with
            // enter_from_merge set to "homepage_hot", previous_page becomes "homepage_hot".
            if (from instanceof String) {
                data.put("previous_page", from.toString());
            }
        }
        EventTracker.getInstance().trackEvent("enter_tag_detail", false, data, new ReportBuilder(), Room.class);
    }

    public static void logTagUse(long anchorId, TagInfo tagInfo) {
        if (PatchProxy.proxy(new Object[]{new Long(anchorId), tagInfo}, null, quickRedirect, true, 34607).isSupported) {
            return;
        } else if (tagInfo != null) {
            Map<String, String> data = new HashMap<>();
            data.put("anchor_id", String.valueOf(anchorId));
            // The tag's map is added after anchor_id, so a tag entry named anchor_id would replace
            // it.
            data.putAll(tagInfo.toLogMap());
            EventTracker.getInstance().trackEvent("livesdk_tag_use", data, new ReportBuilder(), Room.class);
        }
    }

    /** A viewer sees the room's hashtag. */
    public static void logChallengeShow(long tagId) {
        logChallenge("livesdk_challenge_show", "tag_id", tagId, null);
    }

    /** The room's hashtag (or the anchor's list of them) shows on the given page. */
    public static void logChallengeShow(long tagId, String page) {
        logChallenge("livesdk_challenge_show", "tag_id", tagId, page);
    }

    /** A viewer taps the room's hashtag. */
    public static void logChallengeClick(long tagId) {
        logChallenge("livesdk_challenge_click", "tag_id", tagId, null);
    }

    /** The anchor sees the room's hashtag on the given page. */
    public static void logAnchorChallengeShow(long tagId, String page) {
        logChallenge("livesdk_anchor_challenge_show", "tag_id", tagId, page);
    }

    /** The anchor taps the room's hashtag to pick another. */
    public static void logAnchorChallengeClick(long anchorId, String page) {
        logChallenge("livesdk_anchor_challenge_click", "anchor_id", anchorId, page);
    }

    private static void logChallenge(String event, String idKey, long id, String page) {
        Map<String, String> data = new HashMap<>();
        // The id is written under idKey as decimal text, and enter_from is added only for a
        // non-null page; logAnchorChallengeClick(5, "room") therefore sends anchor_id "5" and
        // enter_from "room".
        data.put(idKey, String.valueOf(id));
        if (page != null) {
            data.put("enter_from", page);
        }
        EventTracker.getInstance().trackEvent(event, data, new ReportBuilder(), Room.class);
    }
}
