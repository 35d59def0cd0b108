/*
 * Gson model of a single integer status, read from the capitalised key "Status".
 */
package com.bytedance.android.live.wallet.model;

import com.google.gson.annotations.SerializedName;

public final class StatusResult {
    @SerializedName("Status")
    public int status;
}
