/*
 * Admin list handed to the UI: its entries, their count, and the allowed maximum.
 */
package com.bytedance.android.livesdk.admin.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class AdminList {
    public int count;
    public List<AdminEntry> admins;
    @SerializedName("max_admin_count")
    public int maxAdminCount;
}
