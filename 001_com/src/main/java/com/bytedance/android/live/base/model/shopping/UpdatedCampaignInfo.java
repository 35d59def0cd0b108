/*
 * Holds one campaign's state as public fields. The fields are filled either by Gson through the
 * SerializedName keys or by _UpdatedCampaignInfo_ProtoDecoder, which writes them directly without
 * the setters. Every value is a String except isValid, so times, price and limits reach callers as
 * raw text.
 */
package com.bytedance.android.live.base.model.shopping;

import com.google.gson.annotations.SerializedName;

/**
 * No field has an initializer, so a value absent from the input stays null, or false for isValid.
 */
public class UpdatedCampaignInfo {
    @SerializedName("campaign_id")
    public String campaignId;
    /**
     * The JSON key differs from the field name. Gson matches on the key string, so that string,
     * not the field name, must match the payload.
     */
    @SerializedName("time_end_label")
    public String endLabel;
    @SerializedName("end_time")
    public String endTime;
    /**
     * isPreheat is a String, not a boolean, so callers get the payload's raw text.
     */
    @SerializedName("is_preheat")
    public String isPreheat;
    @SerializedName("is_valid")
    public boolean isValid;
    @SerializedName("label")
    public String label;
    @SerializedName("pic")
    public String pic;
    @SerializedName("price")
    public String price;
    /**
     * Like endLabel, this field is read from a "time_"-prefixed key rather than from
     * "start_label".
     */
    @SerializedName("time_start_label")
    public String startLabel;
    @SerializedName("start_time")
    public String startTime;
    @SerializedName("user_limit")
    public String userLimit;

    public String getCampaignId() {
        return this.campaignId;
    }

    public String getEndLabel() {
        return this.endLabel;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public String getIsPreheat() {
        return this.isPreheat;
    }

    /**
     * Returns the primitive, so an absent value reads as false rather than null.
     */
    public boolean getIsValid() {
        return this.isValid;
    }

    public String getLabel() {
        return this.label;
    }

    public String getPic() {
        return this.pic;
    }

    public String getPrice() {
        return this.price;
    }

    public String getStartLabel() {
        return this.startLabel;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public String getUserLimit() {
        return this.userLimit;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public void setEndLabel(String endLabel) {
        this.endLabel = endLabel;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setIsPreheat(String isPreheat) {
        this.isPreheat = isPreheat;
    }

    public void setIsValid(boolean isValid) {
        this.isValid = isValid;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setStartLabel(String startLabel) {
        this.startLabel = startLabel;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setUserLimit(String userLimit) {
        this.userLimit = userLimit;
    }
}
