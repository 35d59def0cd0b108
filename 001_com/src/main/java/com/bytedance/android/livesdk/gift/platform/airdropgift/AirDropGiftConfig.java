/*
 * Holds an air-drop gift configuration as parsed by Gson. Annotated fields take their snake_case
 * JSON keys and the rest use their field names. shouldShowTip is transient, so Gson neither reads
 * nor writes it, and it starts true on each new instance.
 */
package com.bytedance.android.livesdk.gift.platform.airdropgift;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AirDropGiftConfig {
    public static ChangeQuickRedirect patchRedirect;
    public boolean enabled;
    public long startTime;
    public long endTime;
    public long version;
    public long updateTime;
    @SerializedName("enable_popup_tip")
    public String enablePopupTip;
    @SerializedName("play_kind_name")
    public String playKindName;
    @SerializedName("toolbar_icon_enable")
    public String toolbarIconEnable;
    @SerializedName("toolbar_icon_disable")
    public String toolbarIconDisable;
    @SerializedName("disable_popup_tip")
    public String disablePopupTip;
    @SerializedName("rule_url_douyin")
    public String ruleUrlDouyin;
    @SerializedName("bottom_send_tip")
    public String bottomSendTip;
    @SerializedName("play_kind_no_need_authorize")
    public String playKindNoNeedAuthorize;
    /** The open tip shows once per config (the toolbar button clears it). */
    public transient boolean shouldShowTip = true;

    /** The play's kind: its updateTime field, as AirdropGiftStats reports it. */
    public final long getPlayKind() {
        return updateTime;
    }

    /**
     * Authorization is required unless play_kind_no_need_authorize is exactly "1": null or "0"
     * give true, and "1" gives false. A supported patch result overrides this.
     */
    public final boolean isAuthorizeRequired() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29603);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return this.playKindNoNeedAuthorize == null || !this.playKindNoNeedAuthorize.equals("1");
    }
}
