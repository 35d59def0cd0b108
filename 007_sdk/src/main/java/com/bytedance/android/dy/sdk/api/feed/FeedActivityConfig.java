/*
 * Builds the feed Activity settings. Each Builder setter stores one value and returns the Builder
 * for chaining, and build copies every field into a new FeedActivityConfig through the private
 * constructor. setEnterFrom is the one setter with logic: it keeps its value only if an open aid
 * is already set, so the order of calls matters. Defaults match EEFeedsHomePageConfig, except that
 * showComment and showCollect start true here rather than null.
 */
package com.bytedance.android.dy.sdk.api.feed;

import android.text.TextUtils;

import org.json.JSONObject;

public class FeedActivityConfig {

    public boolean showBackButton;
    public boolean isTeenagerModel;
    public boolean uselessFollowChannel;
    public boolean showSeriesChannel;
    public JSONObject series;
    public String enterAid;
    public String enterAids;
    public String enterOpenAid;
    public String enterOpenAids;
    public String enterFrom;
    public String liveRoomId;
    //短剧频道type
    public String contentScene;

    // 内部控制
    public Boolean showComment = true;
    public Boolean showCollect = true;
    public Boolean needRefresh = true; //下拉刷新
    public Boolean needLoadMore = true; //上拉加载
    // 自定义加载更多
    public Boolean needCustomLoadMore = false;
    public Boolean startInNewTask = true;

    public static class Builder {
        /**
         * Of the first four flags only showBackButton defaults to true; the other three start
         * false.
         */
        private boolean showBackButton = true;
        private boolean isTeenagerModel;
        private boolean uselessFollowChannel;
        private boolean showSeriesChannel;
        /**
         * Kept by reference: build assigns the same JSONObject, so later changes to it through the
         * caller's handle appear in the built config.
         */
        private JSONObject series;
        private String enterAid, enterAids, enterOpenAid, enterOpenAids, enterFrom;
        private String liveRoomId;
        private String contentScene;
        private boolean showComment = true;
        private boolean showCollect = true;
        private Boolean needRefresh = true; //下拉刷新
        private Boolean needLoadMore = true; //上拉加载
        // 自定义加载更多
        private Boolean needCustomLoadMore = false;
        private Boolean startInNewTask = true;

        public Builder showBackButton(boolean showBackButton) {
            this.showBackButton = showBackButton;
            return this;
        }

        public Builder isTeenagerModel(boolean isTeenagerModel) {
            this.isTeenagerModel = isTeenagerModel;
            return this;
        }

        public Builder uselessFollowChannel(boolean uselessFollowChannel) {
            this.uselessFollowChannel = uselessFollowChannel;
            return this;
        }

        public Builder showSeriesChannel(boolean showSeriesChannel) {
            this.showSeriesChannel = showSeriesChannel;
            return this;
        }

        public Builder setSeries(JSONObject series) {
            this.series = series;
            return this;
        }

        public Builder setEnterAid(String enterAid) {
            this.enterAid = enterAid;
            return this;
        }
        public Builder setEnterAids(String enterAids) {
            this.enterAids = enterAids;
            return this;
        }
        public Builder setEnterOpenAid(String enterOpenAid) {
            this.enterOpenAid = enterOpenAid;
            return this;
        }
        public Builder setEnterOpenAids(String enterOpenAids) {
            this.enterOpenAids = enterOpenAids;
            return this;
        }

        public Builder setEnterFrom(String enterFrom) {
            // TextUtils.isEmpty is true for null or zero-length text, so enterFrom is kept only if
            // setEnterOpenAid or setEnterOpenAids ran earlier with text. For example,
            // setEnterFrom("x").setEnterOpenAid("1") leaves enterFrom null, while
            // setEnterOpenAid("1").setEnterFrom("x") keeps "x".
            if (!TextUtils.isEmpty(enterOpenAid) || !TextUtils.isEmpty(enterOpenAids)) {
                this.enterFrom = enterFrom;
            }
            // Returns the Builder either way, so the caller gets no signal when the value was
            // dropped, and setting an open aid later does not bring it back.
            return this;
        }

        public Builder setLiveRoomId(String liveRoomId) {
            this.liveRoomId = liveRoomId;
            return this;
        }

        public Builder setContentScene ( String contentScene ){
            this.contentScene = contentScene;
            return this;
        }

        public Builder showComment(boolean showComment) {
            this.showComment = showComment;
            return this;
        }

        public Builder showCollect(boolean showCollect) {
            this.showCollect = showCollect;
            return this;
        }

        public Builder setNeedRefresh(boolean needRefresh) {
            this.needRefresh = needRefresh;
            return this;
        }
        public Builder setNeedLoadMore(boolean needLoadMore) {
            this.needLoadMore = needLoadMore;
            return this;
        }

        public Builder setNeedCustomLoadMore(boolean needCustomLoadMore) {
            this.needCustomLoadMore = needCustomLoadMore;
            return this;
        }

        public Builder setStartInNewTask(boolean startInNewTask) {
            this.startInNewTask = startInNewTask;
            return this;
        }

        public FeedActivityConfig build() {
            return new FeedActivityConfig(this);
        }

    }

    /**
     * Private, so code outside this class creates instances only through Builder.build.
     */
    private FeedActivityConfig() {
    }

    /**
     * Copies fields one by one; a field added to Builder must also be copied here, or the built
     * config keeps the class's own initial value.
     */
    private FeedActivityConfig(Builder builder) {
        this.showBackButton = builder.showBackButton;
        this.isTeenagerModel = builder.isTeenagerModel;
        this.uselessFollowChannel = builder.uselessFollowChannel;
        this.showSeriesChannel = builder.showSeriesChannel;
        this.series = builder.series;
        this.enterAid = builder.enterAid;
        this.enterAids = builder.enterAids;
        this.enterOpenAid = builder.enterOpenAid;
        this.enterOpenAids = builder.enterOpenAids;
        this.enterFrom = builder.enterFrom;
        this.liveRoomId = builder.liveRoomId;
        this.contentScene = builder.contentScene;
        this.showComment = builder.showComment;
        this.showCollect = builder.showCollect;
        this.needRefresh = builder.needRefresh;
        this.needLoadMore = builder.needLoadMore;
        this.needCustomLoadMore = builder.needCustomLoadMore;
        this.startInNewTask = builder.startInNewTask;
    }
}
