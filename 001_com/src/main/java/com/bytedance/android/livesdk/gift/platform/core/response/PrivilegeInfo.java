package com.bytedance.android.livesdk.gift.platform.core.response;

import com.google.gson.annotations.SerializedName;

/**
 * A page of the viewer's privileges: the honor widget's privilege entrance opens its url.
 */
public class PrivilegeInfo {
    @SerializedName("url")
    public String url;
}
