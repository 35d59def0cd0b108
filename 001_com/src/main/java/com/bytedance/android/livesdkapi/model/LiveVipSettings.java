/*
 * Gson-mapped VIP settings kept in private fields and reached through plain getters and setters;
 * Gson writes the fields directly, so the setters matter only to code that builds or changes an
 * instance itself.
 */
package com.bytedance.android.livesdkapi.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveVipSettings {
    /**
     * The Java name enable differs from its JSON key, enabled.
     */
    @SerializedName("enabled")
    private boolean enable;

    @SerializedName("host_vip_page")
    private String hostVipPage;

    @SerializedName("rank_icons")
    private List<VipRankSettingItem> icons;

    @SerializedName("liveroom_vip_page")
    private String liveRoomVipPage;

    /**
     * Filled from rank_no_vip_tip despite the Java name; getNoVipTopImage and setNoVipTopImage
     * read and write this key's value.
     */
    @SerializedName("rank_no_vip_tip")
    private String noVipTopImage;

    /**
     * Read from remain_to_active and defaults to 7 when that key is missing; getProtectiveTime
     * returns it.
     */
    @SerializedName("remain_to_active")
    private int protectiveTime = 7;

    /**
     * Defaults to 3 when remain_time_to_inactive is absent from the JSON.
     */
    @SerializedName("remain_time_to_inactive")
    private int remainTimeToInactive = 3;

    public String getHostVipPage() {
        return hostVipPage;
    }

    public List<VipRankSettingItem> getIcons() {
        return icons;
    }

    public String getLiveRoomVipPage() {
        return liveRoomVipPage;
    }

    public String getNoVipTopImage() {
        return noVipTopImage;
    }

    public int getProtectiveTime() {
        return protectiveTime;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setHostVipPage(String hostVipPage) {
        this.hostVipPage = hostVipPage;
    }

    /**
     * Stores the caller's list reference as it is, and getIcons returns that same reference, so
     * later changes to the list show through both.
     */
    public void setIcons(List<VipRankSettingItem> icons) {
        this.icons = icons;
    }

    public void setLiveRoomVipPage(String liveRoomVipPage) {
        this.liveRoomVipPage = liveRoomVipPage;
    }

    public void setNoVipTopImage(String noVipTopImage) {
        this.noVipTopImage = noVipTopImage;
    }

    public void setProtectiveTime(int protectiveTime) {
        this.protectiveTime = protectiveTime;
    }

    public int getRemainTimeToInactive() {
        return remainTimeToInactive;
    }

    public void setRemainTimeToInactive(int remainTimeToInactive) {
        this.remainTimeToInactive = remainTimeToInactive;
    }
}
