package com.bytedance.android.livesdk.chatroom.model.pk;

import com.bytedance.android.livesdk.chatroom.model.linkmic.PkRival;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** One page of the PK rival search: the anchors found, how many in all, whether more follow. */
public class PkSearchResult {
    @SerializedName("has_more")
    public boolean hasMore;
    @SerializedName("total")
    public long total;
    @SerializedName("list")
    public List<PkRival> list = new ArrayList<>();
}
