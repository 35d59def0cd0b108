/*
 * Carries the lottery feature settings, read from JSON keys mostly prefixed live_lottery_, and
 * supplies a built-in fallback. getInstance goes straight to createDefault, so unless PatchProxy
 * supplies a result, callers get a disabled config full of zeros and empty strings rather than
 * values from any payload. getStatus exposes lotteryEnable under another name.
 */
package com.bytedance.android.livesdk.live.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class LotteryConfig {

    /**
     * Read by the PatchProxy.proxy calls in getInstance and createDefault; when a call reports
     * isSupported, that method returns the proxied result and skips its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    @SerializedName("live_lottery_enable")
    public int lotteryEnable;
    @SerializedName("live_lottery_anchor_create_page")
    public String anchorCreatePage;     // 主持人创建抽奖页urlschema
    @SerializedName("live_lottery_anchor_result")
    public String anchorResult;    // 主持人中奖人信息页的urlschema
    @SerializedName("live_lottery_audience_home")
    public String audienceHome;    // 观众参与抽奖页的urlscheme
    @SerializedName("live_lottery_audience_result")
    public String audienceResult;       // 观众中奖人信息页的urlschema
    @SerializedName("live_lottery_asset_id")
    public long assetId;
    @SerializedName("live_lottery_assume_participated")
    public int assumeParticipated;      // 是否默认用户参与过了抽奖
    @SerializedName("live_lottery_enable_draw_animation")
    public int enableDrawAnimation;     // 是否启用中奖动画
    @SerializedName("live_lottery_title")
    public String title;           // 抽奖的标题
    @SerializedName("live_lottery_net_error_toast")
    public String netErrorToast;       // 抽奖请求时无网络后显示的toast
    @SerializedName("live_lottery_reviewing_toast")
    public String reviewingToast;
    @SerializedName("live_lottery_rejected_title")
    public String rejectedTitle;       // 当主持人被拒绝之后，显示的标题
    @SerializedName("live_lottery_rejected_message")
    public String rejectedMessage;     // 当主持人被拒绝之后，显示的描述语
    @SerializedName("live_lottery_icon_url")
    public String iconUrl;
    @SerializedName("live_lottery_toolbar_icon_url")
    public String toolbarIconUrl;
    @SerializedName("show_first_reddot")
    public int showFirstReddot;

    /** Whether the lottery is on (1) or off (0), under the name the toolbars read. */
    public int getStatus() {
        return lotteryEnable;
    }

    /**
     * 获取配置
     */
    public static LotteryConfig getInstance() {
        // Nothing is cached here: when the proxy result is unsupported, each call builds a new
        // default object, so one caller's changes are never seen by another.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 32387);
        if (result.isSupported) {
            return (LotteryConfig) result.result;
        }
        return createDefault();
    }

    /**
     * 创建一个默认的配置信息
     */
    private static LotteryConfig createDefault() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 32386);
        if (result.isSupported) {
            return (LotteryConfig) result.result;
        }
        // Every int and long field is set to 0 and every string to empty, except iconUrl and
        // toolbarIconUrl, which are never assigned and so stay null.
        LotteryConfig defaultConfig = new LotteryConfig();
        defaultConfig.lotteryEnable = 0;
        defaultConfig.anchorCreatePage = "";
        defaultConfig.anchorResult = "";
        defaultConfig.audienceHome = "";
        defaultConfig.audienceResult = "";
        defaultConfig.assetId = 0;
        defaultConfig.assumeParticipated = 0;
        defaultConfig.enableDrawAnimation = 0;
        defaultConfig.title = "";
        defaultConfig.netErrorToast = "";
        defaultConfig.reviewingToast = "";
        defaultConfig.rejectedTitle = "";
        defaultConfig.rejectedMessage = "";
        defaultConfig.showFirstReddot = 0;
        return defaultConfig;
    }
}
