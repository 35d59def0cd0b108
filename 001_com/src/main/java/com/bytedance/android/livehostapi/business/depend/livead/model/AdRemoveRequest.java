package com.bytedance.android.livehostapi.business.depend.livead.model;

/** Takes all commerce cards off the anchor's room: the anchor (sec_uid) and the room (room_id) that LiveAdService sends. */
public class AdRemoveRequest {
    public String secUid;
    public String roomId;
    /** What is taken off: the mini app button's removal sends 3. */
    public int type;
}
