/*
 * Passes service lookups to the given context unchanged. A clipboard lookup off the main thread is
 * also sent to CrashReporter as a RuntimeException.
 */
package com.ss.video.rtc.oner.utils;

import android.content.Context;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.ss.android.ugc.aweme.lancet.LancetFlags;

public class RtcPhoneStateListener$_lancet {
	private RtcPhoneStateListener$_lancet() {}

	// Reports clipboard service lookups made off the main thread; the first one is marked as such.
	static Object getSystemServiceChecked(Context context, String fetchStr) {
		boolean isClipBoard = "clipboard".equals(fetchStr);
		Object result = context.getSystemService(fetchStr);
		if (isClipBoard) {
			if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
				if (!LancetFlags.firstCheckPending) {
					CrashReporter.report(new RuntimeException("ClipboardManager init not in UI thread"));
				} else {
					CrashReporter.report(new RuntimeException("[First] ClipboardManager init not in UI thread"));
					LancetFlags.firstCheckPending = false;
				}
			} else if (LancetFlags.firstCheckPending) {
				// On the main thread nothing is reported; the lookup only consumes the pending
				// first-check flag. Later off-thread reports then carry no [First] tag while the
				// flag stays false.
				LancetFlags.firstCheckPending = false;
			} else {
				return result;
			}
		}

		return result;
	}
}
