/*
 * Gson-mapped gift panel settings: panel and bubble addresses, a bubble shown-time value, and a
 * first-charge guide type with its DiamondProduct deal.
 */
package com.bytedance.android.livesdkapi.model;

import com.bytedance.android.livesdkapi.depend.model.DiamondProduct;
import com.google.gson.annotations.SerializedName;

public class GiftPanelConfig {
    @SerializedName("gift_panel_url")
    public String giftPanelUrl;

    /**
     * The Java name drops the _for_panel_v2 suffix of its JSON key, so search by the key when
     * tracing this value.
     */
    @SerializedName("gift_panel_bubble_url_for_panel_v2")
    public String giftPanelBubbleUrl;

    @SerializedName("gift_panel_bubble_shown_time")
    public long giftPanelBubbleShownTime;

    @SerializedName("first_charge_guide_type")
    public int firstChargeGuideType;

    @SerializedName("first_charge_guide_deal")
    public DiamondProduct firstChargeGuideDeal;
}
