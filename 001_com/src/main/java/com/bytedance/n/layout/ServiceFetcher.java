/*
 * Returns the named system service from the context unchanged. For a clipboard request made off
 * the main thread it reports to CrashReporter, tagging the report [First] while
 * LancetFlags.firstClipboardInit is still set. The first clipboard request on any thread clears
 * that shared flag.
 */
package com.bytedance.n.layout;

import android.content.Context;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.ss.android.ugc.aweme.lancet.LancetFlags;

public final class ServiceFetcher {
  static Object getSystemService(Context context, String name) {
    boolean isClipboardService = "clipboard".equals(name);
    Object obj = context.getSystemService(name);
    if (isClipboardService) {
      if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
        if (!LancetFlags.firstClipboardInit) {
          CrashReporter.report(new RuntimeException("ClipboardManager init not in UI thread"));
        } else {
          CrashReporter.report(new RuntimeException("[First] ClipboardManager init not in UI thread"));
        }
      } else if (!LancetFlags.firstClipboardInit) {
        // Main thread with the flag already cleared: return without touching it.
        return obj;
      }
      LancetFlags.firstClipboardInit = false;
    }

    return obj;
  }
}
