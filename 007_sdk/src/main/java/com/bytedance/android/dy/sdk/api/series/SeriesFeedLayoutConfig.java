/*
 * Carries the options for a series feed layout. A Builder collects a bottom offset, load and
 * player listeners, a series id and two episode indexes, and build copies them into a new config.
 * The no-argument constructor is private, so outside code can get an instance only through the
 * Builder.
 */
package com.bytedance.android.dy.sdk.api.series;

import com.bytedance.android.dy.sdk.api.feed.FeedLayoutLoadListener;

public class SeriesFeedLayoutConfig {
  /**
   * Sentinel value for bottomOffset; the Builder starts from it, so a config built without calling
   * bottomOffset carries -1.
   */
  public final static int AUTO_FIT_BOTTOM_OFFSET = -1;

  public int bottomOffset;
  private FeedLayoutLoadListener loadListener;
  private SeriesFeedLayoutPlayerListener playerListener;
  public Long seriesId;

  private int currentIndex;

  private int defaultLockIndex;

  private SeriesFeedLayoutConfig() {
  }



  private SeriesFeedLayoutConfig(Builder builder) {
    bottomOffset = builder.bottomOffset;
    loadListener = builder.loadListener;
    playerListener = builder.playerListener;
    seriesId = builder.seriesId;
    currentIndex = builder.currentIndex;
    defaultLockIndex = builder.defaultLockIndex;
  }

  public static class Builder {
    private int bottomOffset = AUTO_FIT_BOTTOM_OFFSET;
    private FeedLayoutLoadListener loadListener;
    private SeriesFeedLayoutPlayerListener playerListener;
    private Long seriesId;
    private int currentIndex;
    private int defaultLockIndex;

    public Builder bottomOffset(int bottomOffset) {
      this.bottomOffset = bottomOffset;
      return this;
    }

    public Builder loadListener(FeedLayoutLoadListener loadListener) {
      this.loadListener = loadListener;
      return this;
    }

    public Builder playerListener(SeriesFeedLayoutPlayerListener playerListener) {
      this.playerListener = playerListener;
      return this;
    }

    /**
     * Takes a primitive long, so seriesId is non-null once this has been called; if it is never
     * called, the boxed seriesId stays null.
     */
    public Builder setSeriesId(long seriesId) {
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

    public SeriesFeedLayoutConfig build() {
      return new SeriesFeedLayoutConfig(this);
    }
  }

}
