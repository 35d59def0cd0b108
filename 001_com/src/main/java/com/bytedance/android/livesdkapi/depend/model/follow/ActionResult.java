package com.bytedance.android.livesdkapi.depend.model.follow;

/**
 * A follow or unfollow to do or done: whom (id, sec id, name), from which room and label, where
 * it was asked from, and the follow status that came of it (0 none, 1 following, 2 each other).
 */
public class ActionResult {
    public long userId;
    public String secUserId;
    public String userName;
    public long roomId;
    public String fromLabel;
    public String url;
    public boolean isFollow;
    public int followStatus;
    public Source source;

    public int getFollowStatus() {
        return followStatus;
    }

    /** The follow status, as getFollowStatus() (the end page's title reads it as its code). */
    public int getCode() {
        return followStatus;
    }

    /** The follow status, as getFollowStatus(). */
    public int getStatus() {
        return followStatus;
    }

    /** Where a follow was asked from. */
    public enum Source {
        FromWeb
    }
}
