package com.bytedance.android.live.liveinteract.api.data;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

/** One of the anchors shown in turn while a random PK match is looked for. */
public class PreviewUser {
    @SerializedName("avatar")
    public ImageModel avatar;

    @SerializedName("nickname")
    public String nickname;

    public ImageModel getAvatar() {
        return avatar;
    }
}
