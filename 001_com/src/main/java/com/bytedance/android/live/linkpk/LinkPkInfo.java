package com.bytedance.android.live.linkpk;

/**
 * Per-link PK state; reset() returns the fields an implementation tracks to their defaults.
 */
public interface LinkPkInfo {

    void putMemberScore(String key, Long value);

    void reset();

    void setPkId(String pkId);

    void setPkMode(int pkMode);

    void setPkText(String pkText);

    void setLinkType(int linkType);

    void setLinkRoomId(String linkRoomId);

    void setAnchorId(String anchorId);

    void setMicEnabled(boolean micEnabled);

    void setOpponentId(String opponentId);

    void setPkStatus(int pkStatus);

    void setRoomId(long roomId);

    /** The anchor of the link's other room. */
    void setAnchorUserId(long anchorUserId);

    /** Keeps which user id a sec user id stands for. */
    void mapSecUserId(String secUserId, long userId);

    String getAnchorId();

    long getCurrentRoomId();

    String getPkId();

    String getPkText();

    int getPkStatus();

}
