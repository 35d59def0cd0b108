/*
 * Models one row of a rank list: a user, the rank and score, and descriptive strings, filled
 * either through Gson names or by RankItemDecoder. For DiffableItem, isSameItem matches rows by
 * user id, while isEqualTo defers to equals, which compares score, live room id, rank, user and
 * gap description. hashCode mixes the same five values, so it stays in step with equals. Each
 * method first lets PatchProxy supply the result.
 */
package com.bytedance.android.livesdk.rank.model;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.adapter.DiffableItem;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class DailyRankItem implements DiffableItem {
    public static ChangeQuickRedirect patchRedirect;

    @SerializedName("city_code")
    public String cityCode;

    @SerializedName("delta")
    public long delta;

    @SerializedName("fixed_footer_description")
    public String fixedFooterDescription;

    @SerializedName("gap_description")
    public String gapDescription;

    @SerializedName("gap_rich_description")
    public String gapRichDescription;
    public String badge;
    /**
     * Marked transient, so Gson and Java serialization skip these two flags.
     */
    public transient boolean isFetched;
    public transient boolean isHighlighted;
    public boolean isSelf;

    @SerializedName("rank")
    public int rank;

    @SerializedName("rich_description")
    public String richDescription;

    @SerializedName("score")
    public long score;

    @SerializedName("shop_tags")
    public List<String> shopTags;

    @SerializedName("user")
    public User user;

    public final long getLiveRoomId() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37121);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        // A missing user gives room id 0 instead of throwing; equals and hashCode rely on this
        // when user is null.
        return this.user == null ? 0L : this.user.getLiveRoomId();
    }

    @Override
    public final boolean isEqualTo(Object obj) {
        // The argument is cast before the patch check, so passing anything other than a
        // DailyRankItem throws ClassCastException. Null passes the cast and reaches equals, which
        // returns false.
        DailyRankItem dailyRankItem = (DailyRankItem) obj;
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dailyRankItem}, this, changeQuickRedirect, false, 37115);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return equals(dailyRankItem);
    }

    @Override
    public final boolean isSameItem(Object obj) {
        DailyRankItem dailyRankItem = (DailyRankItem) obj;
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dailyRankItem}, this, changeQuickRedirect, false, 37119);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Two rows are the same item only when both have a user and the user ids match. If either
        // user is null the answer is false, even when a row is compared with itself.
        return this.user != null && dailyRankItem.user != null && this.user.getId() == dailyRankItem.user.getId();
    }

    @Override
    public boolean equals(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 37117);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DailyRankItem)) {
            return false;
        }
        DailyRankItem dailyRankItem = (DailyRankItem) obj;
        // User and gapDescription are compared by reference first, so two nulls count as equal;
        // otherwise User.equals and String.equals decide. Room ids come through getLiveRoomId, so
        // a null user compares as room 0.
        return this.score == dailyRankItem.score && getLiveRoomId() == dailyRankItem.getLiveRoomId() && this.rank == dailyRankItem.rank && (this.user == dailyRankItem.user || (this.user != null && this.user.equals(dailyRankItem.user))) && (this.gapDescription == dailyRankItem.gapDescription || (this.gapDescription != null && this.gapDescription.equals(dailyRankItem.gapDescription)));
    }

    @Override
    public int hashCode() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37116);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Example: score 5, room id 0, no user, rank 2 and no gap description give ((5*37 + 0)*37
        // + 0)*37 + 2 = 253267. The score is narrowed to int before mixing, and a non-null gap
        // description adds one more multiply-by-37 step.
        int hashCode = ((((int) ((((int) this.score) * 37) + getLiveRoomId())) * 37) + (this.user == null ? 0 : this.user.hashCode())) * 37 + this.rank;
        return this.gapDescription == null ? hashCode : hashCode * 37 + this.gapDescription.hashCode();
    }

    @Override
    public String toString() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37118);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Builds query-string style text. A null user prints "null" for name, id and icon, and a
        // user without an avatar also prints "null" for icon.
        StringBuilder sb = new StringBuilder();
        sb.append("fanTicketCount=");
        sb.append(this.score);
        sb.append("&rank=");
        sb.append(this.rank);
        sb.append("&name=");
        sb.append(this.user != null ? this.user.getNickName() : "null");
        sb.append("&id=");
        sb.append(this.user != null ? Long.valueOf(this.user.getId()) : "null");
        sb.append("&footerDescription=");
        sb.append(this.fixedFooterDescription);
        sb.append("&icon_url=");
        sb.append((this.user == null || this.user.getAvatarThumb() == null) ? "null" : this.user.getAvatarThumb().toString());
        return sb.toString();
    }
}
