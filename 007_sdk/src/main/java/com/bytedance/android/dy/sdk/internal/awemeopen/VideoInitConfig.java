/*
 * Bundles the ad providers, ad configs and the collectJumpDY flag for video setup into an object
 * made through the nested Builder: callers chain setters on a Builder, then build() copies every
 * value into a new VideoInitConfig. The four provider and config fields are final and fixed at
 * build time, while collectJumpDY stays a public mutable field. Unset references stay null and the
 * flag defaults to false.
 */
package com.bytedance.android.dy.sdk.internal.awemeopen;

import com.bytedance.android.dy.sdk.api.c2card.ad.C2CardAdConfig;
import com.bytedance.android.dy.sdk.api.c2card.ad.IHostC2CardInsertAdProvider;
import com.bytedance.android.dy.sdk.api.feed.ad.FeedDrawAdConfig;
import com.bytedance.android.dy.sdk.api.feed.ad.IHostFeedInsertAdProvider;

public class VideoInitConfig {
    public final IHostFeedInsertAdProvider hostFeedInsertAdProvider;
    public final FeedDrawAdConfig feedDrawAdConfig;
    public final C2CardAdConfig c2CardAdConfig;
    public final IHostC2CardInsertAdProvider hostC2CardInsertAdProvider;

    /**
     * Not final, so it can be changed after build, unlike the other fields.
     */
    public boolean collectJumpDY = false;

    /**
     * Private, so the Builder is the only way to create an instance; values are copied over, so
     * later setter calls on the same builder do not change an already built config.
     */
    private VideoInitConfig(Builder builder) {
        this.hostFeedInsertAdProvider = builder.hostFeedInsertAdProvider;
        this.feedDrawAdConfig = builder.feedDrawAdConfig;
        this.c2CardAdConfig = builder.c2CardAdConfig;
        this.hostC2CardInsertAdProvider = builder.hostC2CardInsertAdProvider;
        this.collectJumpDY = builder.collectJumpDY;
    }

    /**
     * Each setter returns the builder itself so calls can be chained; calling a setter twice keeps
     * the last value.
     */
    public static class Builder {
        private IHostFeedInsertAdProvider hostFeedInsertAdProvider;
        private FeedDrawAdConfig feedDrawAdConfig;
        private C2CardAdConfig c2CardAdConfig;
        private IHostC2CardInsertAdProvider hostC2CardInsertAdProvider;
        private boolean collectJumpDY = false;

        public Builder setFeedDrawAdConfig(FeedDrawAdConfig feedDrawAdConfig) {
            this.feedDrawAdConfig = feedDrawAdConfig;
            return this;
        }

        public Builder setHostFeedInsertAdProvider(IHostFeedInsertAdProvider hostFeedInsertAdProvider) {
            this.hostFeedInsertAdProvider = hostFeedInsertAdProvider;
            return this;
        }

        public Builder setC2CardAdConfig(C2CardAdConfig c2CardAdConfig) {
            this.c2CardAdConfig = c2CardAdConfig;
            return this;
        }

        public Builder setHostC2CardInsertAdProvider(IHostC2CardInsertAdProvider hostC2CardInsertAdProvider) {
            this.hostC2CardInsertAdProvider = hostC2CardInsertAdProvider;
            return this;
        }

        public Builder setCollectJumpDY(boolean collectJumpDY) {
            this.collectJumpDY = collectJumpDY;
            return this;
        }

        /**
         * Can be called repeatedly; each call yields a new config from the builder's current
         * values, and nothing is validated, so null providers pass through.
         */
        public VideoInitConfig build() {
            return new VideoInitConfig(this);
        }
    }
}
