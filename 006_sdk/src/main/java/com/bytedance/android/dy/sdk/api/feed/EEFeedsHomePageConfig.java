/*
 * Holds mutable settings for the feeds home page, set directly on its public fields since it has
 * no builder.
 */
package com.bytedance.android.dy.sdk.api.feed;

import org.json.JSONObject;

public class EEFeedsHomePageConfig {

    public boolean fullScreen = true;
    // 非全屏状态下的 marginBottom
    public int bottomMarginPxIfNotFullScreen = 0;

    // 从哪个页面进入 feeds tab，用于埋点 key `enter_from`
    public String enterFrom = null;
    // 从哪个页面进入 feeds tab，用于埋点 key `enter_aid`
    public String enterAid = null;

    public boolean showBackButton = true;
    // true: 忽略页面是否可见的状态对播放器的影响，始终使得播放器处于工作状态，需要谨慎
    // false: 播放器根据所在页面的可见状态暂停或者播放
    public boolean ignorePageStatusControl = false;
    public String liveRoomId = null;

    /**
     * Starts as a new empty JSONObject for each instance, so callers can add keys without a null
     * check.
     */
    public JSONObject extraEventParams = new JSONObject();
    public boolean hideLongPressTab = false;

    // 是否青少年模式
    public boolean isTeenagerModel = false;

    public JSONObject series;

    public boolean uselessFollowChannel = false;

    public boolean showSeriesChannel = false;

    public String contentScene;
    /**
     * Boxed Boolean with no initial value, so it stays null unless set; showCollect below works
     * the same way.
     */
    public Boolean showComment;
    public Boolean showCollect;
}
