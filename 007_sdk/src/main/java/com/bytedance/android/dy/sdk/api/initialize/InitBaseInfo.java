/*
 * Holds the host app's identity and startup options in public, mutable fields. The no-argument
 * constructor is private, so outside code builds instances only through the ten-argument
 * constructor. That constructor stores each argument as given, with no checks, and keeps the
 * initExtra map by reference.
 */
package com.bytedance.android.dy.sdk.api.initialize;

import android.app.Application;

import java.util.Map;

public class InitBaseInfo {

  public Application application;
  public String appId;
  public String appName;
  public String versionName;
  public Long versionCode;
  public String channel;
  public boolean onlySeries;

  /**
   * This false default only lasts under the private constructor; the public constructor always
   * overwrites it.
   */
  public boolean collectJumpDY = false;

  public boolean isNightMode;
  public Map<String, String> initExtra;

  private InitBaseInfo() {}

  public InitBaseInfo(Application application, String appId, String appName, String versionName,
                      Long versionCode, String channel, boolean onlySeries, boolean collectJumpDY, boolean isNightMode, Map<String, String> initExtra) {
    this.application = application;
    this.appId = appId;
    this.appName = appName;
    this.versionName = versionName;
    this.versionCode = versionCode;
    this.channel = channel;
    this.onlySeries = onlySeries;
    this.collectJumpDY = collectJumpDY;
    this.isNightMode = isNightMode;
    this.initExtra = initExtra;
  }
}
