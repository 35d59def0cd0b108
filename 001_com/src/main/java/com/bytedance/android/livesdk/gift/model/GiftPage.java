/*
 * Holds one tab's type, name, gifts, visibility flag and banner, filled by Gson names or by
 * _GiftPage_ProtoDecoder.
 */
package com.bytedance.android.livesdk.gift.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One tab of the gift panel.
 */
public class GiftPage {
    @SerializedName("page_type")
    public int pageType;
    @SerializedName("page_name")
    public String pageName;
    /**
     * Proto decoding always creates this list, empty when no gift arrives.
     */
    @SerializedName("gifts")
    public List<Gift> gifts;
    @SerializedName("display")
    public boolean display;
    @SerializedName("operation")
    public GiftOperation operation;
}
