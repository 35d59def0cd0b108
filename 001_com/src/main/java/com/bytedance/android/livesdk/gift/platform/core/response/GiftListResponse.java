/*
 * Top-level gift list payload mapped by Gson: gifts, shared gift metadata, pages and doodle
 * templates. GiftListResponseDecoder fills it from protobuf.
 */
package com.bytedance.android.livesdk.gift.platform.core.response;

import com.bytedance.android.livesdk.gift.model.DoodleTemplate;
import com.bytedance.android.livesdk.gift.model.Gift;
import com.bytedance.android.livesdk.gift.model.GiftPage;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GiftListResponse {

    @SerializedName(value = "gifts")
    public List<Gift> gifts;

    /**
     * Stays null after protobuf decoding when field 1 is absent.
     */
    @SerializedName(value = "gifts_info")
    public GiftsInfo giftsInfo;

    @SerializedName(value = "pages")
    public List<GiftPage> pages;

    @SerializedName(value = "doodle_templates")
    public List<DoodleTemplate> doodleTemplates;
}
