package com.bytedance.android.livesdk.chatroom.event;

import com.google.gson.annotations.SerializedName;

/**
 * What a comment report names: the comment, its author (by sec uid when known, else by id), the
 * message and the kind of chat it was sent in. A profile card opened from a comment carries it
 * (UserProfileEvent.mCommentReportModel) to the report page.
 */
public class CommentReportModel {
    @SerializedName("comment")
    public String comment;

    @SerializedName("sec_reported_user_id")
    public String secReportedUserId;

    @SerializedName("reported_user_id")
    public long reportedUserId;

    @SerializedName("msg_id")
    public long msgId;

    @SerializedName("chat_type")
    public int chatType;

    public CommentReportModel() {
    }

    public CommentReportModel(long reportedUserId, String comment, long msgId, int chatType) {
        this.reportedUserId = reportedUserId;
        this.comment = comment;
        this.msgId = msgId;
        this.chatType = chatType;
    }

    public CommentReportModel(String secReportedUserId, String comment, long msgId, int chatType) {
        this.secReportedUserId = secReportedUserId;
        this.comment = comment;
        this.msgId = msgId;
        this.chatType = chatType;
    }
}
