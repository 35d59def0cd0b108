/*
 * Gson model of a created link: the owner's user and room ids and the numeric link type.
 */
package com.bytedance.android.livesdkapi.depend.model.live.linker;

import com.google.gson.annotations.SerializedName;

public class LinkerCreateContent {
    @SerializedName("owner_id")
    public long ownerId;
    @SerializedName("owner_room_id")
    public long ownerRoomId;
    @SerializedName("link_type")
    public int linkType;
}
