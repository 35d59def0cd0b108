package com.bytedance.android.live.base.model.vip;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

/** The VIP badge images, keyed by where they are shown. */
public class VipBadge {
    @SerializedName("icons")
    public Map<Long, ImageModel> icons;
}
