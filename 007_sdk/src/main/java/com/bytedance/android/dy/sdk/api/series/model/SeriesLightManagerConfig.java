/*
 * Bundles the player and status listeners passed to initSeriesLight. The only constructor is
 * private and takes a Builder, so instances come from Builder.build. build copies whichever
 * listeners were set and leaves any unset one null.
 */
package com.bytedance.android.dy.sdk.api.series.model;

import com.bytedance.android.dy.sdk.api.series.listener.SeriesLightPlayerListener;
import com.bytedance.android.dy.sdk.api.series.listener.SeriesLightStatusListener;

public class SeriesLightManagerConfig {
  public SeriesLightPlayerListener playerListener;
  public SeriesLightStatusListener statusListener;


  /**
   * The fields are public and non-final, so they can still be replaced after build.
   */
  private SeriesLightManagerConfig(Builder builder) {
    playerListener = builder.playerListener;
    statusListener = builder.statusListener;
  }

  public static class Builder {
    private SeriesLightPlayerListener playerListener;
    private SeriesLightStatusListener statusListener;

    public Builder playerListener(SeriesLightPlayerListener playerListener) {
      this.playerListener = playerListener;
      return this;
    }

    public Builder statusListener(SeriesLightStatusListener statusListener) {
      this.statusListener = statusListener;
      return this;
    }

    public SeriesLightManagerConfig build() {
      return new SeriesLightManagerConfig(this);
    }
  }

}
