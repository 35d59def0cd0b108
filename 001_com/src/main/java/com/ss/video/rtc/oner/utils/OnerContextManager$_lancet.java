/*
 * Fetches the requested system service. For the clipboard only, it also reports the call through
 * CrashReporter whenever it runs off the main looper's thread.
 */
package com.ss.video.rtc.oner.utils;

import android.content.Context;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.ss.android.ugc.aweme.lancet.LancetFlags;

public class OnerContextManager$_lancet {
	private OnerContextManager$_lancet() {}

	// Reports clipboard service lookups made off the main thread; the first one is marked as such.
	static Object getSystemServiceChecked(Context context, String fetchStr) {
		boolean isClipBoard = "clipboard".equals(fetchStr);
		// The fetch comes before the checks, so the caller receives the service on every branch,
		// whether or not a report is made.
		Object result = context.getSystemService(fetchStr);
		if (isClipBoard) {
			if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
				// firstCheckPending is a static field, so all of its callers share it.
				if (!LancetFlags.firstCheckPending) {
					CrashReporter.report(new RuntimeException("ClipboardManager init not in UI thread"));
				} else {
					CrashReporter.report(new RuntimeException("[First] ClipboardManager init not in UI thread"));
					LancetFlags.firstCheckPending = false;
				}
			} else if (LancetFlags.firstCheckPending) {
				LancetFlags.firstCheckPending = false;
			} else {
				return result;
			}
		}

		return result;
	}
}
