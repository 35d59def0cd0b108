/*
 * Settings object for series initialisation, made through the nested Builder: callers chain
 * setOnlySeries and setSeriesPlayInject, then build copies both builder values into the new
 * config.
 */
package com.bytedance.android.dy.sdk.internal.awemeopen.series;

import com.bytedance.android.dy.sdk.api.series.AoSeriesPlayConfig;

public class SeriesInitConfig {
    /**
     * Not final, so unlike seriesPlayConfig it can still be reassigned after build.
     */
    public boolean onlySeries = false;
    public final AoSeriesPlayConfig seriesPlayConfig;


    private SeriesInitConfig(Builder builder) {
        this.onlySeries = builder.onlySeries;
        this.seriesPlayConfig = builder.seriesPlayConfig;
    }

    public static class Builder {
        private boolean onlySeries = false;
        /**
         * Stays null unless setSeriesPlayInject is called, so a built config may hold a null play
         * config.
         */
        private AoSeriesPlayConfig seriesPlayConfig;

        public Builder() {
        }

        public SeriesInitConfig.Builder setOnlySeries(boolean onlySeries) {
            this.onlySeries = onlySeries;
            return this;
        }

        public SeriesInitConfig.Builder setSeriesPlayInject(AoSeriesPlayConfig seriesPlayConfig) {
            this.seriesPlayConfig = seriesPlayConfig;
            return this;
        }

        public SeriesInitConfig build() {
            return new SeriesInitConfig(this);
        }
    }
}
