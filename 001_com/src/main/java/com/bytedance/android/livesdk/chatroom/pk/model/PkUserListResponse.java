package com.bytedance.android.livesdk.chatroom.pk.model;

import java.util.ArrayList;
import java.util.List;

/** The anchor's PK rival list as the page shows it: its sections and how many rivals in all. */
public class PkUserListResponse {
    public final List<PkUserSection> sections = new ArrayList<>();
    public long total;
}
