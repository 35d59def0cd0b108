/*
 * Holds link-mic settings as Gson reads them from JSON. They are an on flag kept as an int, apply
 * and invite switches, a list of setting items, and per-mode switches for follower-only,
 * invitation-only and verification rules.
 */
package com.bytedance.android.livesdk.chatroom.model.linkmic;

import com.bytedance.android.livesdk.chatroom.interact.model.LinkSettingItem;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class LinkMicSettings {
    /**
     * Kept as an int rather than a boolean, so the JSON number is stored as it comes.
     */
    @SerializedName("is_turn_on")
    public int turnOn;
    @SerializedName("allow_apply")
    public boolean allowApply;
    @SerializedName("allow_invite")
    public boolean allowInvite;
    /**
     * The initializer runs in the no-arg constructor, so the list starts empty for a new instance
     * or when the JSON lacks the key.
     */
    @SerializedName("settings")
    public List<LinkSettingItem> settings = new ArrayList<>();
    @SerializedName("audio_chat_accept_need_verified")
    public boolean audioChatAcceptNeedVerified;
    @SerializedName("audio_chat_only_accept_follower_apply")
    public boolean audioChatOnlyAcceptFollowerApply;
    @SerializedName("big_party_only_accept_follower_apply")
    public boolean bigPartyOnlyAcceptFollowerApply;
    @SerializedName("intimate_chat_only_accept_follower_apply")
    public boolean intimateChatOnlyAcceptFollowerApply;
    @SerializedName("intimate_chat_only_join_through_invitation")
    public boolean intimateChatOnlyJoinThroughInvitation;
    @SerializedName("big_party_accept_need_verified")
    public boolean bigPartyAcceptNeedVerified;
    @SerializedName("intimate_chat_accept_need_verified")
    public boolean intimateChatAcceptNeedVerified;
}
