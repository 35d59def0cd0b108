/*
 * Carries launch options for a feed activity, assembled through the nested Builder. Callers set
 * options on the Builder, then build() passes it to the private constructor, which copies every
 * Builder field into a new config. The no-arg constructor is private too, so outside code can only
 * get an instance through the Builder. Fields stay public and writable after building.
 */
package com.bytedance.android.dy.sdk.api.feed;

import org.json.JSONObject;

public class FeedActivityConfig {

    public boolean showBackButton;

    public boolean isTeenagerModel;

    public boolean uselessFollowChannel;

    public boolean showSeriesChannel;

    public JSONObject series;

    public String enterAid;

    public String liveRoomId;

    public String contentScene;
    /**
     * The Builder constructor overwrites these initial values with the Builder's own, so a built
     * config takes its defaults from the Builder instead.
     */
    public Boolean showComment = true;
    public Boolean showCollect = true;
    public static class Builder {
        /**
         * Defaults to true, so the back button shows unless showBackButton(false) is called; the
         * other flags start false and the strings and series start null.
         */
        private boolean showBackButton = true;

        private boolean isTeenagerModel;

        private boolean uselessFollowChannel;
        private boolean showSeriesChannel;

        private JSONObject series;

        private String enterAid;

        private String liveRoomId;
        private String contentScene;

        private boolean showComment = true;
        private boolean showCollect = true;
        public Builder showBackButton(boolean showBackButton) {
            this.showBackButton = showBackButton;
            return this;
        }

        public Builder isTeenagerModel(boolean isTeenagerMode) {
            this.isTeenagerModel = isTeenagerMode;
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
         * Stores the reference as given, so later edits to that JSONObject show up in the built
         * config's series field.
         */
        public Builder setSeries(JSONObject series) {
            this.series = series;
            return this;
        }

        public Builder setEnterAid(String enterAid) {
            this.enterAid = enterAid;
            return this;
        }

        public Builder setLiveRoomId(String liveRoomId) {
            this.liveRoomId = liveRoomId;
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
        public FeedActivityConfig build() {
            return new FeedActivityConfig(this);
        }
    }

    // 私有，防止外部 new
    private FeedActivityConfig() {
    }

    /**
     * Copies each Builder field one by one; the primitive showComment and showCollect are boxed
     * into Boolean here, so they are never null in a built config.
     */
    private FeedActivityConfig(Builder builder) {
        this.showBackButton = builder.showBackButton;
        this.isTeenagerModel = builder.isTeenagerModel;
        this.uselessFollowChannel = builder.uselessFollowChannel;
        this.showSeriesChannel = builder.showSeriesChannel;
        this.series = builder.series;
        this.enterAid = builder.enterAid;
        this.liveRoomId = builder.liveRoomId;
        this.contentScene = builder.contentScene;
        this.showComment = builder.showComment;
        this.showCollect = builder.showCollect;
    }

}
