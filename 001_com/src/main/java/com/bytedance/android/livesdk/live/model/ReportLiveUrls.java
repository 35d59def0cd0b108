/*
 * Supplies one fixed report page address through a static getter.
 */
package com.bytedance.android.livesdk.live.model;

/**
 * 表示一些公用的webview H5 url
 */
public final class ReportLiveUrls {
  public static String getReportUrl() {
    return "https://reports.example/page/report_live/main/index.html";
  }

}
