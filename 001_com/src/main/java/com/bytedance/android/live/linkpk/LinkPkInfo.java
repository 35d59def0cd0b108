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

    String getAnchorId();

    long getCurrentRoomId();

    String getPkId();

    String getPkText();

    int getPkStatus();

}
