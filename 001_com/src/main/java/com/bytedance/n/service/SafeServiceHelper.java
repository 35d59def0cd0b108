/*
 * Wraps two platform lookups so that failures are recorded rather than thrown to the caller.
 * getActiveNetworkInfoSafe logs any exception from ConnectivityManager and substitutes a fallback
 * NetworkInfo. getSystemService returns the requested service and, for the clipboard, reports
 * requests made off the main thread to CrashReporter. The first clipboard request clears the
 * static LancetFlags.firstClipboardInit flag, which the other service helpers also read and clear.
 */
package com.bytedance.n.service;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.ss.android.ugc.aweme.framework.logging.ExceptionLogger;
import com.ss.android.ugc.aweme.lancet.LancetFlags;
import com.ss.android.ugc.aweme.lancet.network.LancetNetworkFallback;

public final class SafeServiceHelper {
  /**
   * A null result from the manager is passed through as is; only a thrown exception switches to
   * the fallback value.
   */
  static NetworkInfo getActiveNetworkInfoSafe(ConnectivityManager connectivityManager) {
    NetworkInfo networkInfo = null;
    try {
      networkInfo = connectivityManager.getActiveNetworkInfo();
    } catch (Exception e) {
      ExceptionLogger.log(e);
      networkInfo = LancetNetworkFallback.getFallbackNetworkInfo();
    }
    return networkInfo;
  }

  static Object getSystemService(Context context, String name) {
    boolean isClipboardService = "clipboard".equals(name);
    Object obj = context.getSystemService(name);
    if (isClipboardService) {
      // An off-main-thread report carries the [First] tag only while the flag is still set; the
      // flag is cleared right after.
      if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
        if (!LancetFlags.firstClipboardInit) {
          CrashReporter.report(new RuntimeException("ClipboardManager init not in UI thread"));
        } else {
          CrashReporter.report(new RuntimeException("[First] ClipboardManager init not in UI thread"));
        }
      } else if (!LancetFlags.firstClipboardInit) {
        return obj;
      }
      LancetFlags.firstClipboardInit = false;
    }

    return obj;
  }
}
