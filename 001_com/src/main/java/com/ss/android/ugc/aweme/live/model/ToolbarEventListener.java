package com.ss.android.ugc.aweme.live.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.api.BaseResponse;

/** The answer of /aweme/v2/douplus/coupon/toast/: the promotion coupon's toast for this session (none when empty). */
public class ToolbarEventListener extends BaseResponse {
    @SerializedName("toast")
    public String toast;
}
