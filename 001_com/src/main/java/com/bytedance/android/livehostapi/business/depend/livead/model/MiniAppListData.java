package com.bytedance.android.livehostapi.business.depend.livead.model;

import com.bytedance.android.livehostapi.business.depend.livead.miniapp.MiniAppCardInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The room's mini apps, as the stamp info request answers them (the first one is the room's). */
public class MiniAppListData {
    @SerializedName("items")
    public List<MiniAppCardInfo> items;
}
