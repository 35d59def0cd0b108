/*
 * Holds one page of the current rank list, with Gson names for its JSON fields;
 * CurrentRankListDecoder fills the same fields from protobuf.
 */
package com.bytedance.android.livesdk.rank.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CurrentRankListResponse {

    @SerializedName("currency")
    public String currency;

    @SerializedName("has_more")
    public boolean hasMore;
    /**
     * DailyRankPresenter.createMessage sets this true on its ten-row placeholder; the decoder
     * never sets it.
     */
    public boolean isFake;

    @SerializedName("music_wave")
    public String musicWave;

    @SerializedName("ranks")
    public List<DailyRankItem> ranks;

    @SerializedName("rules_url")
    public String rulesUrl;

    @SerializedName("seats")
    public List<DailyRankItem> seats;

    @SerializedName("self_info")
    public DailyRankItem selfInfo;

    @SerializedName("total")
    public long total;
}
