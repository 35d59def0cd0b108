/*
 * Carries launch options for a series home activity; the nested Builder collects them and build()
 * copies them into a new instance through a private constructor.
 */
package com.bytedance.android.dy.sdk.api.series;

import org.json.JSONObject;

public class SeriesHomeActivityConfig {

    public boolean showBackButton;


    public JSONObject series;

    public static class Builder {
        /**
         * Defaults to true, so the back button shows unless disabled; series stays null unless
         * setSeries is called.
         */
        private boolean showBackButton = true;


        private JSONObject series;

        public Builder showBackButton(boolean showBackButton) {
            this.showBackButton = showBackButton;
            return this;
        }


        public Builder setSeries(JSONObject series) {
            this.series = series;
            return this;
        }

        public SeriesHomeActivityConfig build() {
            return new SeriesHomeActivityConfig(this);
        }
    }

    // 私有，防止外部 new
    private SeriesHomeActivityConfig() {
    }

    private SeriesHomeActivityConfig(Builder builder) {
        this.showBackButton = builder.showBackButton;

        this.series = builder.series;
    }

}
