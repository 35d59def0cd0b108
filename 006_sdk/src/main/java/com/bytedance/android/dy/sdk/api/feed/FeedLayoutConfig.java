/*
 * Carries layout options for an embedded feed view, including listeners for load and player
 * events, built through the nested Builder. build() hands the Builder to the private constructor,
 * which copies every field; the no-arg constructor is also private, so outside code must go
 * through the Builder. The built object keeps public, writable fields and holds the listener and
 * series references exactly as they were passed in.
 */
package com.bytedance.android.dy.sdk.api.feed;

import androidx.annotation.Keep;

import org.json.JSONObject;

@Keep
public class FeedLayoutConfig {

    // 底部偏移参数表示自适应剧头剧尾的高度。
    public static final int AUTO_FIT_BOTTOM_OFFSET = -1;

    // feeds 页面距离底部距离
    public int bottomOffset;

    // 加载监听
    public FeedLayoutLoadListener loadListener;

    // 播放器行为监听
    public FeedLayoutPlayerListener playerListener;

    // 是否青少年模式
    public boolean isTeenagerModel;

    public boolean uselessFollowChannel;

    public boolean showSeriesChannel;


    // 短剧信息
    public JSONObject series;

    public String contentScene;

    public Boolean showComment;
    public Boolean showCollect;

    /**
     * bottomOffset starts at AUTO_FIT_BOTTOM_OFFSET (-1), so a config built without calling
     * bottomOffset(...) uses the auto-fit height; the listeners and series start null.
     */
    public static class Builder {

        // feeds 页面距离底部距离
        private int bottomOffset = AUTO_FIT_BOTTOM_OFFSET;

        // 加载监听
        private FeedLayoutLoadListener loadListener;

        // 是否青少年模式
        private boolean isTeenagerModel;

        // 播放器行为监听
        private FeedLayoutPlayerListener playerListener;

        private boolean uselessFollowChannel = false;

        private boolean showSeriesChannel = false;

        private JSONObject series;

        private String contentScene;

        private boolean showComment = true;
        private boolean showCollect = true;
        /**
         * Stores any int without checks; passing -1 selects the same auto-fit value as the
         * Builder's default.
         */
        public Builder bottomOffset(int bottomOffset) {
            this.bottomOffset = bottomOffset;
            return this;
        }

        public Builder loadListener(FeedLayoutLoadListener loadListener) {
            this.loadListener = loadListener;
            return this;
        }

        public Builder playerListener(FeedLayoutPlayerListener playerListener) {
            this.playerListener = playerListener;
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


        /**
         * Keeps the JSONObject reference, so changes made to it after build() are visible through
         * the config's series field.
         */
        public Builder setSeries(JSONObject series) {
            this.series = series;
            return this;
        }

        public Builder setContentScene(String scene) {
            this.contentScene = scene;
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
        public FeedLayoutConfig build() {
            return new FeedLayoutConfig(this);
        }
    }

    /**
     * Would leave bottomOffset at 0 rather than AUTO_FIT_BOTTOM_OFFSET, since only the Builder
     * applies that default.
     */
    private FeedLayoutConfig() {
        // Do nothing
    }

    /**
     * Boxes the Builder's primitive showComment and showCollect, which default to true, so these
     * Boolean fields are never null in a built config.
     */
    private FeedLayoutConfig(Builder builder) {
        this.bottomOffset = builder.bottomOffset;
        this.loadListener = builder.loadListener;
        this.playerListener = builder.playerListener;
        this.isTeenagerModel = builder.isTeenagerModel;
        this.uselessFollowChannel = builder.uselessFollowChannel;
        this.showSeriesChannel = builder.showSeriesChannel;
        this.series = builder.series;
        this.contentScene = builder.contentScene;
        this.showComment = builder.showComment;
        this.showCollect = builder.showCollect;
    }
}
