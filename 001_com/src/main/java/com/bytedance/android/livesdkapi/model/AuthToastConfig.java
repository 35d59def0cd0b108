/*
 * Gson-mapped settings holding toast texts and open-auth flags for two features; each text starts
 * with built-in default text, and a JSON value for the same key replaces it.
 */
package com.bytedance.android.livesdkapi.model;

import com.google.gson.annotations.SerializedName;

public final class AuthToastConfig {
    @SerializedName("lottery_toast")
    public String lotteryToast = "本直播在抖音和火山分发福袋记录火山可见";
    @SerializedName("lottery_open_auth")
    public boolean lotteryOpenAuth;
    @SerializedName("lucky_box_toast")
    public String luckyBoxToast = "本直播在抖音和火山分发红包记录火山可见";
    @SerializedName("lucky_box_open_auth")
    public boolean luckyBoxOpenAuth;
    @SerializedName("userpreview_toast")
    public String userpreviewToast = "可前往抖音短视频查看";
}
