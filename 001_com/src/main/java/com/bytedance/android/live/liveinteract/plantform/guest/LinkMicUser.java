/*
 * Gson model of a link-mic participant plus helpers to shorten display names, merge a fresher copy
 * of the same user, and produce a string link id. Most fields come from snake_case JSON keys,
 * while several others carry no annotation and are plain state.
 */
package com.bytedance.android.live.liveinteract.plantform.guest;

import android.text.TextUtils;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.liveinteract.plantform.base.LinkMicManager;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Implements Linkable so LinkMicManager<LinkMicUser> and GuestListenerAdapter can work with it.
 */
public final class LinkMicUser implements LinkMicManager.Linkable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("user")
    public User user;

    @SerializedName("modify_time")
    public long modifyTime;

    public int seatIndex;

    @SerializedName("link_status")
    public int linkStatus;
    @SerializedName("link_duration")
    public int linkDuration;

    @SerializedName("location")
    public String location;

    @SerializedName("user_position")
    public int userPosition;

    @SerializedName("link_type")
    public int linkType;

    public boolean audioEnabled;
    public boolean videoEnabled;
    public boolean screenShared;
    @SerializedName("role_type")
    public int roleType;
    /**
     * Private, so it is read through getLinkId() and copied in update().
     */
    @SerializedName("linkmic_id")
    private int linkMicId;
    @SerializedName("linkmic_id_str")
    public String linkMicIdStr;
    @SerializedName("payed_money")
    public int payedMoney;

    @SerializedName("fan_ticket")
    public long fanTicket;

    @SerializedName("silence_status")
    public int silenceStatus;
    /** Whether viewers may send this guest gifts (the room's send-gift-to-linker switch). */
    public boolean allowSendGift;

    /**
     * Null gives "". Names of up to 6 characters are returned unchanged, and longer ones keep
     * their first 5 characters plus "...", so "abcdefg" becomes "abcde...".
     */
    public static String abbreviateName(String str) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect2, true, 13527);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else if (str == null) {
            return "";
        } else {
            if (str.length() <= 6) {
                return str;
            }
            StringBuilder sb = new StringBuilder();
            sb.append(str.subSequence(0, 5));
            sb.append("...");
            return sb.toString();
        }
    }

    @Override // com.bytedance.android.live.liveinteract.plantform.base.LinkMicManager.Linkable
    public final User getUser() {
        return this.user;
    }

    /**
     * fanTicket and modifyTime only grow; for example, a stored fanTicket of 120 and an incoming
     * 100 keep 120. linkMicId, user, linkStatus, linkType, roleType and payedMoney are
     * overwritten, and other fields such as linkMicIdStr, seatIndex and the media flags keep their
     * values.
     */
    public final void update(LinkMicUser linkMicUser) {
        if (PatchProxy.proxy(new Object[]{linkMicUser}, this, changeQuickRedirect, false, 13528).isSupported) {
            return;
        }
        // A null argument is a no-op. Both this.user and the argument's user must be non-null, or
        // getId() throws, and a different user id leaves this object untouched.
        if (linkMicUser != null && this.user.getId() == linkMicUser.user.getId()) {
            if (linkMicUser.fanTicket > this.fanTicket) {
                this.fanTicket = linkMicUser.fanTicket;
            }
            this.linkMicId = linkMicUser.linkMicId;
            this.user = linkMicUser.user;
            long j = linkMicUser.modifyTime;
            if (j > this.modifyTime) {
                this.modifyTime = j;
            }
            this.linkStatus = linkMicUser.linkStatus;
            this.linkType = linkMicUser.linkType;
            this.roleType = linkMicUser.roleType;
            this.payedMoney = linkMicUser.payedMoney;
        }
    }

    /**
     * Prefers linkMicIdStr. If it is null or empty, the int id is converted instead, so a null
     * linkMicIdStr with linkMicId 42 gives "42".
     */
    public final String getLinkId() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 13529);
        return proxy.isSupported ? (String) proxy.result : TextUtils.isEmpty(this.linkMicIdStr) ? String.valueOf(this.linkMicId) : this.linkMicIdStr;
    }

    public final int getLinkType() {
        return this.linkType;
    }
}
