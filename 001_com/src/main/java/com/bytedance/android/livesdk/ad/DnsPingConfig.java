/*
 * Gson-mapped switches for HTTP DNS, node sorting and ping; a field missing from the JSON keeps
 * its default of true.
 */
package com.bytedance.android.livesdk.ad;

import com.google.gson.annotations.SerializedName;

public final class DnsPingConfig {
    @SerializedName("enable_http_dns")
    public boolean enableHttpDns = true;
    @SerializedName("enable_node_sort")
    public boolean enableNodeSort = true;
    @SerializedName("enable_ping")
    public boolean enablePing = true;
}
