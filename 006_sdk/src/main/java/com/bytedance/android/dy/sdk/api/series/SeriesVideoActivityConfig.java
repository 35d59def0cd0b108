/*
 * Carries which series and episode index a series video activity opens with, set through the
 * nested Builder.
 */
package com.bytedance.android.dy.sdk.api.series;

public class SeriesVideoActivityConfig {

    public Long seriesId;

    public int currentIndex;


    public static class Builder {

        private Long seriesId;
        /**
         * Public, so it can also be set directly; if never set it stays 0, and seriesId stays
         * null.
         */
        public int currentIndex;


        public Builder setSeriesId(Long seriesId) {
            this.seriesId = seriesId;
            return this;
        }



        public Builder setCurrentIndex(int currentIndex) {
            this.currentIndex = currentIndex;
            return this;
        }

        public SeriesVideoActivityConfig build() {
            return new SeriesVideoActivityConfig(this);
        }
    }

    // 私有，防止外部 new
    private SeriesVideoActivityConfig() {
    }

    private SeriesVideoActivityConfig(Builder builder) {
        this.seriesId = builder.seriesId;
        this.currentIndex = builder.currentIndex;
    }

}
