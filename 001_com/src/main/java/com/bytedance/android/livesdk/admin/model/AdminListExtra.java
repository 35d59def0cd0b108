/*
 * Response extra carrying the server's admin limit; AdminListConsumer ignores values of zero or
 * less.
 */
package com.bytedance.android.livesdk.admin.model;

import com.bytedance.android.live.base.model.Extra;
import com.google.gson.annotations.SerializedName;

public final class AdminListExtra extends Extra {
    @SerializedName("admin_max_count")
    public int maxCount;
}
