/*
 * Holds two wrappers. One is a clipboard lookup check that reports off-main-thread calls to
 * CrashReporter and updates the shared LancetFlags.firstCheckPending flag. The other is a service
 * start that consults DowngradeChecker before calling Context.startService.
 */
package com.taobao.accs;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.ss.android.ugc.aweme.lancet.LancetFlags;
import com.ss.android.ugc.aweme.push.downgrade.DowngradeChecker;

public class ChannelService$_lancet {
	private ChannelService$_lancet() {}

	// Reports clipboard service lookups made off the main thread; the first one is marked as such.
	static Object getSystemServiceChecked(Context context, String fetchStr) {
		boolean isClipBoard = "clipboard".equals(fetchStr);
		Object result = context.getSystemService(fetchStr);
		if (isClipBoard) {
			// Only clipboard lookups reach this test; every other service name skips straight to
			// returning the fetched result.
			if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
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

	static ComponentName startServiceGuarded(Context context, Intent intent) {
		if (context != null) {
			// When DowngradeChecker says to downgrade, the intent is never started and null is
			// returned in place of a ComponentName.
			boolean shouldDowngrade = DowngradeChecker.shouldDowngrade(context, intent);
			if (shouldDowngrade) {
				return null;
			}
		}

		return context.startService(intent);
	}
}
