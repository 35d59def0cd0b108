package com.bytedance.android.dy.sdk.api.live;

/**
 * One user whose live status is asked for, with the log id of the impression and the status last
 * known.
 */
public class EEDetectLiveStatusRequestItem {
    public String openId;
    public String imprId;
    public boolean isLiving;

    public EEDetectLiveStatusRequestItem(String openId, String imprId, boolean isLiving) {
        this.openId = openId;
        this.imprId = imprId;
        this.isLiving = isLiving;
    }
}
