/*
 * Wraps two Context calls. One is a system-service lookup that reports off-main-thread clipboard
 * lookups through the shared LancetFlags.firstClipboardInit flag. The other starts a service only
 * if DowngradeChecker does not intercept the intent.
 */
package com.huawei.android.pushagent.utils.tools;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.ss.android.ugc.aweme.lancet.LancetFlags;
import com.ss.android.ugc.aweme.push.downgrade.DowngradeChecker;

public class b$_lancet {

	private b$_lancet() {
	}

	static Object com_ss_android_ugc_aweme_lancet_ClipboardManagerLancet_getSystemService(Context context,
			String name) {
		boolean isClipboard = "clipboard".equals(name);
		Object service = context.getSystemService(name);

		if (!isClipboard) {
			return service;
		}

		// Off-main-thread clipboard lookups are reported; the first lookup clears the flag.
		if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
			if (!LancetFlags.firstClipboardInit) {
				CrashReporter.report(new RuntimeException("ClipboardManager init not in UI thread"));
				return service;
			} else {
				CrashReporter.report(new RuntimeException("[First]" + " ClipboardManager init not in UI thread"));
			}
		} else {
			if (!LancetFlags.firstClipboardInit) {
				return service;
			}
		}

		LancetFlags.firstClipboardInit = false;

		return service;
	}

	static ComponentName com_ss_android_ugc_aweme_push_downgrade_StartServiceLancet_startService(Context _this,
																								  Intent intent) {
		if (_this == null || !(_this instanceof Context)) {
			return _this.startService(intent);
		}
		// Skips starting the service when the downgrade check intercepts it.
		if (DowngradeChecker.shouldIntercept(_this, intent)) {
			return null;
		}
		return _this.startService(intent);
	}

}
