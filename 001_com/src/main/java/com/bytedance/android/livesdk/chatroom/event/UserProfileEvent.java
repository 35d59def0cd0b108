package com.bytedance.android.livesdk.chatroom.event;

import com.bytedance.android.live.base.model.user.User;

/**
 * Asks the room to open a user's profile card. It names the user (or only the user's id), where the
 * card was asked for and how its opening is reported; a card opened from a comment also carries the
 * comment's report data.
 */
public class UserProfileEvent {
    public final User user;
    public final long userId;
    public String mSource;
    public String mReportTypeForLog;
    public CommentReportModel mCommentReportModel;
    public String clickUserPosition;
    public String reportSource;
    public String reportType;
    public boolean showSendGift;

    public UserProfileEvent(User user) {
        this.user = user;
        this.userId = user == null ? 0 : user.getId();
    }

    public UserProfileEvent(long userId) {
        this.user = null;
        this.userId = userId;
    }

    public UserProfileEvent(User user, String source) {
        this(user);
        this.mSource = source;
    }

    public UserProfileEvent setClickUserPosition(String clickUserPosition) {
        this.clickUserPosition = clickUserPosition;
        return this;
    }

    public UserProfileEvent setReportSource(String reportSource) {
        this.reportSource = reportSource;
        return this;
    }

    public UserProfileEvent setReportType(String reportType) {
        this.reportType = reportType;
        return this;
    }

    public UserProfileEvent setShowSendGift(boolean showSendGift) {
        this.showSendGift = showSendGift;
        return this;
    }
}
