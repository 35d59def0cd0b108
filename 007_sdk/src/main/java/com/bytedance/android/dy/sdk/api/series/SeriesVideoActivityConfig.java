/*
 * Holds the series id, current index and default lock index used to open a series video screen,
 * set through the Builder. Here seriesId is set from a boxed Long, so it can be passed null, and
 * any index left unset stays 0.
 */
package com.bytedance.android.dy.sdk.api.series;

public class SeriesVideoActivityConfig {
  public Long seriesId;
  public int currentIndex;
  public int defaultLockIndex;

  private SeriesVideoActivityConfig() {
  }

  private SeriesVideoActivityConfig(Builder builder) {
    seriesId = builder.seriesId;
    currentIndex = builder.currentIndex;
    defaultLockIndex = builder.defaultLockIndex;
  }

  public static class Builder {
    private Long seriesId;
    /**
     * Unlike its siblings this field is public, so callers may assign it directly instead of
     * calling setCurrentIndex; build reads it either way.
     */
    public int currentIndex;
    private int defaultLockIndex;

    public Builder setSeriesId(Long seriesId) {
      this.seriesId = seriesId;
      return this;
    }

    public Builder setCurrentIndex(int currentIndex) {
      this.currentIndex = currentIndex;
      return this;
    }

    public Builder setDefaultLockIndex(int defaultLockIndex) {
      this.defaultLockIndex = defaultLockIndex;
      return this;
    }

    public SeriesVideoActivityConfig build() {
      return new SeriesVideoActivityConfig(this);
    }
  }

}
