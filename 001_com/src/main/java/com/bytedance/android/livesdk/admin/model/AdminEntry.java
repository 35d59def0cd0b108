/*
 * Gson model for one admin row, wrapping the user parsed from user_info.
 */
package com.bytedance.android.livesdk.admin.model;

import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;

public final class AdminEntry {
    @SerializedName("user_info") public User user;
}
