/*
 * Holds a room's audience permissions and display switches as Gson reads them from the named JSON
 * keys. The boolean fields come straight from the payload, while several switches arrive as ints
 * or longs. Of these, only landscapeChat is turned into a flag by a method here.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import com.google.gson.annotations.SerializedName;

public class RoomAuthStatus {
    @SerializedName("enable_chat")
    public boolean enableChat;
    @SerializedName("enable_danmaku")
    public boolean enableDanmaku;
    @SerializedName("enable_gift")
    public boolean enableGift;
    @SerializedName("enable_luck_money")
    public boolean enableLuckMoney;
    @SerializedName("enable_digg")
    public boolean enableDigg;
    @SerializedName("enable_room_contributor")
    public boolean enableRoomContributor;
    @SerializedName("enable_user_card")
    public boolean enableUserCard;
    @SerializedName("enable_poi")
    public boolean enablePoi;
    @SerializedName("more_anchor")
    public int moreAnchor;
    @SerializedName("enable_banner")
    public int enableBanner;
    @SerializedName("show_share")
    public int showShare;
    @SerializedName("landscape")
    public long landscape;
    @SerializedName("landscape_chat")
    public long landscapeChat;

    /** Whether chat shows over the landscape (OBS) stream. */
    public boolean isEnableLandscapeChat() {
        // Any nonzero value counts as enabled, so 1 or 2 both give true and only 0 gives false. A
        // missing landscape_chat key leaves the field at 0, which reads as disabled.
        return landscapeChat != 0;
    }
    @SerializedName("record_screen")
    public long recordScreen;
    @SerializedName("hour_rank")
    public long hourRank;
    @SerializedName("commerce_card")
    public long commerceCard;
    @SerializedName("enable_audio_comment")
    public int enableAudioComment;
    @SerializedName("danmaku_default")
    public int danmakuDefault;
    @SerializedName("off_reason")
    public OffReason offReason;

    /**
     * Explains why features are switched off. Only the gift reason is carried, as text, and it
     * stays null when the payload omits it.
     */
    public static class OffReason {
        @SerializedName("gift")
        public String gift;
    }
}
