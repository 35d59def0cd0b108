/*
 * Holds the series play config, series ad provider and ad config, plus the onlySeries flag,
 * assembled through the nested Builder whose build() copies each value into a new instance. Unset
 * references remain null, onlySeries defaults to false and stays writable after build, and no
 * setter checks its argument.
 */
package com.bytedance.android.dy.sdk.internal.awemeopen.series;

import com.bytedance.android.dy.sdk.api.series.AoSeriesPlayConfig;
import com.bytedance.android.dy.sdk.api.series.ad.IHostSeriesInsertAdProvider;
import com.bytedance.android.dy.sdk.api.series.ad.SeriesDrawAdConfig;

public class SeriesInitConfig {
    public final AoSeriesPlayConfig seriesPlayConfig;
    public final IHostSeriesInsertAdProvider hostSeriesInsertAdProvider;
    public final SeriesDrawAdConfig seriesDrawAdConfig;
    /**
     * Public and non-final, unlike the three references above it.
     */
    public boolean onlySeries = false;

    private SeriesInitConfig(Builder builder) {
        this.onlySeries = builder.onlySeries;
        this.seriesPlayConfig = builder.seriesPlayConfig;
        this.hostSeriesInsertAdProvider = builder.hostSeriesInsertAdProvider;
        this.seriesDrawAdConfig = builder.seriesDrawAdConfig;
    }

    public static class Builder {
        private boolean onlySeries = false;
        private AoSeriesPlayConfig seriesPlayConfig;
        private IHostSeriesInsertAdProvider hostSeriesInsertAdProvider;
        private SeriesDrawAdConfig seriesDrawAdConfig;

        public Builder setOnlySeries(boolean onlySeries) {
            this.onlySeries = onlySeries;
            return this;
        }

        /**
         * Sets seriesPlayConfig, which the constructor copies into the field of the same name.
         */
        public Builder setSeriesPlayInject(AoSeriesPlayConfig seriesPlayConfig) {
            this.seriesPlayConfig = seriesPlayConfig;
            return this;
        }

        public Builder setHostSeriesInsertAdProvider(IHostSeriesInsertAdProvider hostSeriesInsertAdProvider) {
            this.hostSeriesInsertAdProvider = hostSeriesInsertAdProvider;
            return this;
        }

        public Builder setSeriesDrawAdConfig(SeriesDrawAdConfig adConfig) {
            this.seriesDrawAdConfig = adConfig;
            return this;
        }

        /**
         * Each call creates a separate config, so one builder can produce several instances with
         * different settings between calls.
         */
        public SeriesInitConfig build() {
            return new SeriesInitConfig(this);
        }
    }
}
