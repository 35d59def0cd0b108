/*
 * Reports WebView timing events: an init duration measured from markInitStart, and an offline
 * result measured from offlineStartTime. Both reports put a "from" tag into JSON params built
 * through putString, defaulting to "other" when the tag is empty.
 */
package com.bytedance.android.live.browser.webview;

import android.text.TextUtils;

import com.bytedance.android.live.core.log2.EventReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public final class WebViewPerfReporter {
  public static ChangeQuickRedirect redirect;
  /**
   * Public and not written in this class. reportOffline subtracts it from the current time, so it
   * must hold a start time in epoch millis when that runs.
   */
  public static long offlineStartTime;
  private static long initStartTime;

  public static void markInitStart() {
    if (!PatchProxy.proxy(new Object[0], null, redirect, true, 6262).isSupported) {
      initStartTime = System.currentTimeMillis();
    }
  }

  /**
   * Call markInitStart before this. If it never ran, initStartTime is 0 and the reported duration
   * equals the current epoch time.
   */
  public static void reportInit(String str) {
    if (!PatchProxy.proxy(new Object[]{str}, null, redirect, true, 6263).isSupported) {
      long currentTimeMillis = System.currentTimeMillis();
      long startTime = initStartTime;
      JSONObject params = new JSONObject();
      if (TextUtils.isEmpty(str)) {
        str = "other";
      }
      putString(params, "from", str);
      EventReporter.reportDuration("ttlive_webview_init_all", currentTimeMillis - startTime, params);
    }
  }

  public static void reportOffline(String str, String url, int i) {
    if (!PatchProxy.proxy(new Object[]{str, url, Integer.valueOf(i)}, null, redirect, true, 6260).isSupported) {
      long currentTimeMillis = System.currentTimeMillis();
      long startTime = offlineStartTime;
      JSONObject params = new JSONObject();
      if (TextUtils.isEmpty(str)) {
        str = "other";
      }
      putString(params, "from", str);
      // A null or empty url is sent as an empty string, so the "url" key is always present.
      putString(params, "url", TextUtils.isEmpty(url) ? "" : url);
      // Status 0 also reports a duration; for example, a start of 1000 and a current time of 1250
      // give 250 ms. Any other status is reported without a duration.
      if (i == 0) {
        EventReporter.reportStatusAndDuration("ttlive_webview_offline_all", i, currentTimeMillis - startTime, params);
      } else {
        EventReporter.reportStatus("ttlive_webview_offline_all", i, params);
      }
    }
  }

  private static void putString(JSONObject jsonObject, String key, String value) {
    if (!PatchProxy.proxy(new Object[]{jsonObject, key, value}, null, redirect, true, 6261).isSupported) {
      // A JSONException is dropped, so that field is simply absent from the event.
      try {
        jsonObject.put(key, value);
      } catch (JSONException unused) {
      }
    }
  }
}
