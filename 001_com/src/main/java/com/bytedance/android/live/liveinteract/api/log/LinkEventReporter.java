/*
 * Writes link-stage reports as single info lines under LiveInteractLogger's tag. Each typed helper
 * fixes a stage name, builds a content string and passes both to report, so every line has the
 * same three-key shape.
 */
package com.bytedance.android.live.liveinteract.api.log;

import android.util.Log;

/**
 * Reports the stages of a link or PK request (invite and reply answered, channel joined) to the
 * link-mic monitor log.
 */
public final class LinkEventReporter {
    private LinkEventReporter() {
    }

    /**
     * A null title or content prints as the text null, so all three keys always appear in the
     * line.
     */
    public static void report(String title, String stage, String content) {
        Log.i(LiveInteractLogger.TAG, "ttlive_link_stage title=" + title + " stage=" + stage + " content=" + content);
    }

    public static void reportEvent(String channelId) {
        report(null, "JOIN_CHANNEL", "channel_id=" + channelId);
    }

    /**
     * The numeric channel id is turned into text so it logs the same way as the String overload.
     */
    public static void reportEvent(long channelId) {
        reportEvent(String.valueOf(channelId));
    }

    public static void reportInviteSuccess(String reason, String secUid) {
        report(null, "INVITE_SUCCEED", "reason=" + reason + " sec_uid=" + secUid);
    }

    public static void reportReplySuccess(int messageType, String messageId, String response) {
        report(null, "REPLY_SUCCEED", "message_type=" + messageType + " message_id=" + messageId + " " + response);
    }
}
