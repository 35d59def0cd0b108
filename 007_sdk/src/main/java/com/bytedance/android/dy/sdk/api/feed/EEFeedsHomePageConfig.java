/*
 * Plain mutable settings object for openFeedActivity: the caller assigns public fields directly,
 * with no builder or checks, and any field left alone keeps the default declared here.
 */
package com.bytedance.android.dy.sdk.api.feed;

import org.json.JSONObject;

public class EEFeedsHomePageConfig {
    //是否全屏
    public boolean fullScreen = true;
    //不是全屏时的底部距离
    public int bottomMarginPxIfNotFullScreen = 0;
    public String enterFrom = null;
    public String enterAid = null;
    public String enterAids = null;

    /**
     * Open-id counterparts of enterAid and enterAids; FeedActivityConfig keeps an enterFrom value
     * only when one of these is non-empty.
     */
    public String enterOpenAid = null;
    public String enterOpenAids = null;
    // 显示返回键
    public boolean showBackButton = true;
    //是否忽略页面状态控制
    public boolean ignorePageStatusControl = false;
    public String liveRoomId = null;
    //额外的事件参数
    public JSONObject extraEventParams = new JSONObject();
    //选择性隐藏长按拉起的tab
    public boolean hideLongPressTab = false;
    //是否开启青少年模式
    public boolean isTeenagerModel = false;
    //是否去除关注频道
    public boolean uselessFollowChannel = false;
    //是否打开剧集频道
    public boolean showSeriesChannel = false;
    //剧集信息
    public JSONObject series;
    //短剧频道type
    public String contentScene;

    // 内部控制
    public Boolean showComment = null;
    /**
     * Boxed Booleans allow null; showComment and showCollect start null here, whereas
     * FeedActivityConfig starts them at true.
     */
    public Boolean showCollect = null;
    public Boolean needRefresh = true; //下拉刷新
    public Boolean needLoadMore = true; //上拉加载
    // 自定义加载更多
    public Boolean needCustomLoadMore = false;
    /**
     * Defaults to true, as does the matching field in FeedActivityConfig.
     */
    public Boolean startInNewTask = true;
}
