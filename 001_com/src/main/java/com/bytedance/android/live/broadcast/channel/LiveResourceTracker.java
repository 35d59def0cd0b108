/*
 * Sends the resources-loading event to EventTracker under one event name: status 1 when loading
 * starts, status 0 when it ends along with a reason. getLoadingFailReason turns a failure code
 * from reportLoadingEnd into that reason.
 */
package com.bytedance.android.live.broadcast.channel;

import com.bytedance.android.livesdk.analytics.EventTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class LiveResourceTracker {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static void reportLoadingStart() {
    if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4164).isSupported) {
      return;
    }
    Map<String, String> pageParams = new HashMap<>();
    pageParams.put("status", "1");
    EventTracker.getInstance().trackEvent("livesdk_live_resources_loading", pageParams, new Object[0]);
  }

  /**
   * Example: reportLoadingEnd(2) sends status 0 with reason "no_net".
   */
  public static void reportLoadingEnd(int code) {
    if (PatchProxy.proxy(new Object[] { Integer.valueOf(code) }, null, changeQuickRedirect, true, 4165).isSupported) {
      return;
    }
    Map<String, String> pageParams = new HashMap<>();
    pageParams.put("status", "0");
    pageParams.put("reason", getLoadingFailReason(code));
    EventTracker.getInstance().trackEvent("livesdk_live_resources_loading", pageParams, new Object[0]);
  }

  /** The resources loaded: the end event, with "success" as its reason. */
  public static void reportLoadingSuccess() {
    Map<String, String> pageParams = new HashMap<>();
    pageParams.put("status", "0");
    pageParams.put("reason", "success");
    EventTracker.getInstance().trackEvent("livesdk_live_resources_loading", pageParams, new Object[0]);
  }

  /**
   * Codes 1 to 4 map to named reasons; any other code, 0 included, gives "unknown".
   */
  private static String getLoadingFailReason(int code) {
    switch (code) {
      case 1:
        return "user_cancel";
      case 2:
        return "no_net";
      case 3:
        return "net_2g";
      case 4:
        return "no_context";
    }
    return "unknown";
  }
}
