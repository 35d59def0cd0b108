package com.bytedance.android.livesdk.chatroom.pk.model;

import com.bytedance.android.livesdkapi.depend.model.live.Room;

import java.util.ArrayList;
import java.util.List;

/**
 * One section of the anchor's PK rival list (the rivals of one list type): its title, the rooms of
 * the anchors shown so far, and where the next page starts.
 */
public class PkUserSection {
    public String title;
    /** The list type the section shows (the rivals_type asked of the server). */
    public int type;
    public final List<Room> rooms = new ArrayList<>();
    public int offset;
    public boolean hasMore;
}
