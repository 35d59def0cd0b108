/*
 * Gson model carrying a single int read from the "vendor" key.
 */
package com.bytedance.android.live.liveinteract.plantform.guest;

import com.google.gson.annotations.SerializedName;

public final class VendorInfo {
    @SerializedName("vendor")
    public int vendor;
}
