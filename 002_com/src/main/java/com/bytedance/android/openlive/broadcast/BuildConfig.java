package com.bytedance.android.openlive.broadcast;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.bytedance.android.openlive.broadcast";
  public static final String BUILD_TYPE = "release";
  public static final String API_LIB_VERSION_NAME = "3.0.9.1";
  public static final String SDK_API_VERSION_NAME = "2.1.1.4" + "-" + "tob-" + "tob-" + "165394891";
  public static final int TT_VERSION_CODE = 1314;
}
