package com.bytedance.android.livesdk.rank.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * Daily rank payload filled by Gson or by DailyRankResultDecoder. isEmpty and serverTime have no
 * wire name, so they only hold values set in code.
 */
public class DailyRankResult {
    public static ChangeQuickRedirect patchRedirect;

    @SerializedName("anchor_info")
    public DailyRankItem anchorInfo;

    @SerializedName("anchor_region_info")
    public DailyRankItem anchorRegionInfo;

    @SerializedName("anchor_shop_info")
    public DailyRankItem anchorShopInfo;

    @SerializedName("begin_time")
    public long beginTime;

    @SerializedName("charts_description")
    public String chartsDescription;

    @SerializedName("currency")
    public String currency;

    @SerializedName("delta_time")
    public long deltaTime;

    /** The row to show as the viewer's or the anchor's own place (the placeholder's blank row). */
    public DailyRankItem currentRank;

    /** Milliseconds until the list is asked for again. */
    public long countdown;

    /** True for the blank list shown before the first answer: it is no real data. */
    public boolean isPlaceholder;

    @SerializedName("direction")
    public String direction;

    @SerializedName("highlight_content")
    public String highlightContent;

    @SerializedName("is_hide_entrance")
    public boolean isHideEntrance;
    public boolean isEmpty;

    @SerializedName("last_hour_description")
    public String lastHourDescription;

    @SerializedName("ranks")
    public List<DailyRankItem> ranks;

    @SerializedName("region_name")
    public String regionName;

    @SerializedName("rules_url")
    public String rulesUrl;

    @SerializedName("rules_url_v2")
    public String rulesUrlV2;
    public long serverTime;

    @SerializedName("seats")
    public List<DailyRankItem> seats;

    @SerializedName("subtitle")
    public String subtitle;

    @SerializedName("title")
    public String title;

    @SerializedName("top_img_url")
    public String topImgUrl;

    /** The entrance's title stays hidden until it has shown once. */
    public boolean hideTitle;

    /** Seconds until the entrance's title is shown again from this result. */
    public long countdownSeconds;

    /** The entrance's second line (the sales rank's), when there is one. */
    public RankLine subtitleInfo;

    /** The room's sales rank line. */
    public ShopRank shopRank;

    /** A line of the entrance. */
    public static class RankLine {
        public String text;
    }

    /** The sales rank the entrance tells of. */
    public static class ShopRank {
        public String content;
    }

    /**
     * The anchor's rank as text: rank 3 gives "3". If anchorInfo is null it gives an empty string
     * rather than null.
     */
    /** The ranked rows, under the name the rank views give {@link #ranks}. */
    public List<DailyRankItem> getItems() {
        return ranks;
    }

    public void setItems(List<DailyRankItem> items) {
        this.ranks = items;
    }

    public final String getAnchorRank() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37108);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        DailyRankItem dailyRankItem = this.anchorInfo;
        return dailyRankItem != null ? String.valueOf(dailyRankItem.rank) : "";
    }

    @Override
    public String toString() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37109);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("DailyRankResult{subtitle='");
        sb.append(this.subtitle);
        sb.append('\'');
        sb.append(", title='");
        sb.append(this.title);
        sb.append('\'');
        sb.append(", regionName='");
        sb.append(this.regionName);
        sb.append('\'');
        sb.append(", anchorInfo='");
        sb.append(this.anchorInfo);
        sb.append('\'');
        sb.append(", item size='");
        sb.append(this.ranks == null ? -1 : this.ranks.size());
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }
}
