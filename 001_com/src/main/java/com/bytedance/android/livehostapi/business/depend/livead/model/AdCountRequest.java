package com.bytedance.android.livehostapi.business.depend.livead.model;

/** How many commerce cards the anchor's room shows: the anchor (sec_uid) and the room (room_id) that LiveAdService sends. */
public class AdCountRequest {
    public String secUid;
    public String roomId;
}
