/*
 * Gson model of link settings: a member limit, link type and scene, the owner's user and room ids,
 * and a numeric vendor code. Absent keys leave each field at 0.
 */
package com.bytedance.android.livesdkapi.depend.model.live.linker;

import com.google.gson.annotations.SerializedName;

public class LinkerSetting {
    @SerializedName("max_member_limit")
    public long maxMemberLimit;
    @SerializedName("link_type")
    public int linkType;
    @SerializedName("scene")
    public int scene;
    @SerializedName("owner_user_id")
    public long ownerUserId;
    @SerializedName("owner_room_id")
    public long ownerRoomId;
    @SerializedName("vendor")
    public int vendor;
}
