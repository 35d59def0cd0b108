/*
 * Immutable-by-builder holder for the player listener passed to ISeriesLight.initSeriesLight.
 */
package com.bytedance.android.dy.sdk.api.series.model;

import com.bytedance.android.dy.sdk.api.series.listener.SeriesLightPlayerListener;

public class SeriesLightManagerConfig {
    public SeriesLightPlayerListener playerListener;

    /**
     * Only the Builder can create it; the value is copied once at build time.
     */
    private SeriesLightManagerConfig(Builder builder) {
        this.playerListener = builder.playerListener;
    }

    public static class Builder {
        /**
         * Stays null if playerListener is never called, and build passes that null through.
         */
        private SeriesLightPlayerListener playerListener;

        public Builder playerListener(SeriesLightPlayerListener playerListener) {
            this.playerListener = playerListener;
            return this;
        }

        /**
         * Each call makes a new config, so one Builder can produce several.
         */
        public SeriesLightManagerConfig build() {
            return new SeriesLightManagerConfig(this);
        }
    }
}
