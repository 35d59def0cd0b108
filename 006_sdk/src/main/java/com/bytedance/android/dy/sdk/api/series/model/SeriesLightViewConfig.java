/*
 * Options for ISeriesLight.createSeriesLightView: whether loading and pause UI appear, and the
 * listener that hears those overlays change. Instances come only from the Builder, which copies
 * its three values into a new object on each build.
 */
package com.bytedance.android.dy.sdk.api.series.model;

import com.bytedance.android.dy.sdk.api.series.listener.SeriesLightUIListener;

public class SeriesLightViewConfig {
    public boolean showLoadingUI;
    public boolean showPauseUI;
    public SeriesLightUIListener uiListener;

    /**
     * Fields are public, so they can still be changed after build.
     */
    private SeriesLightViewConfig(Builder builder) {
        this.showLoadingUI = builder.showLoadingUI;
        this.showPauseUI = builder.showPauseUI;
        this.uiListener = builder.uiListener;
    }

    public static class Builder {
        /**
         * Both flags default to false and uiListener to null, so an empty Builder yields a config
         * with neither overlay enabled and no listener.
         */
        private boolean showLoadingUI;
        private boolean showPauseUI;
        private SeriesLightUIListener uiListener;

        public Builder showLoadingUI(boolean loadingUI) {
            this.showLoadingUI = loadingUI;
            return this;
        }

        public Builder showPauseUI(boolean pauseUI) {
            this.showPauseUI = pauseUI;
            return this;
        }

        /**
         * Capitalised name differs from the other setters; callers must use it as spelled.
         */
        public Builder UIListener(SeriesLightUIListener uiListener) {
            this.uiListener = uiListener;
            return this;
        }

        public SeriesLightViewConfig build() {
            return new SeriesLightViewConfig(this);
        }
    }
}
