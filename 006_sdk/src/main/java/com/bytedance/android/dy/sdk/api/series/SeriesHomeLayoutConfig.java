/*
 * Carries layout options for an embedded series home view, built through the nested Builder, whose
 * build() copies the bottom offset, series and title flag into a new instance.
 */
package com.bytedance.android.dy.sdk.api.series;

import androidx.annotation.Keep;

import org.json.JSONObject;

@Keep
public class SeriesHomeLayoutConfig {

    // 底部偏移参数表示自适应剧头剧尾的高度。
    public static final int AUTO_FIT_BOTTOM_OFFSET = -1;

    // feeds 页面距离底部距离
    public int bottomOffset;



    // 短剧信息
    public JSONObject series;

    public boolean hideTitle = false;

    /**
     * bottomOffset starts at AUTO_FIT_BOTTOM_OFFSET (-1) and hideTitle at false, so a bare build()
     * gives an auto-fit layout that shows the title and has a null series.
     */
    public static class Builder {

        // feeds 页面距离底部距离
        private int bottomOffset = AUTO_FIT_BOTTOM_OFFSET;



        private JSONObject series;
        private boolean hideTitle = false;

        public Builder setSeries(JSONObject series) {
            this.series = series;
            return this;
        }

        public Builder setHideTitle(boolean hideTitle) {
            this.hideTitle = hideTitle;
            return this;
        }

        public Builder bottomOffset(int bottomOffset) {
            this.bottomOffset = bottomOffset;
            return this;
        }
        public SeriesHomeLayoutConfig build() {
            return new SeriesHomeLayoutConfig(this);
        }
    }

    /**
     * Would leave bottomOffset at 0, not -1, since the auto-fit default is set only in the
     * Builder.
     */
    private SeriesHomeLayoutConfig() {
        // Do nothing
    }

    private SeriesHomeLayoutConfig(Builder builder) {
        this.bottomOffset = builder.bottomOffset;

        this.series = builder.series;
        this.hideTitle = builder.hideTitle;
    }
}
