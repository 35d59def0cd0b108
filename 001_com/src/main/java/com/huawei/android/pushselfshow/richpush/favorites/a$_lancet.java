/*
 * Passes a system-service lookup through to the context. When the name is "clipboard", it reports
 * a non-main-thread caller to the crash reporter and clears the shared static
 * LancetFlags.firstClipboardInit on the first such lookup from any thread.
 */
package com.huawei.android.pushselfshow.richpush.favorites;

import android.content.Context;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.ss.android.ugc.aweme.lancet.LancetFlags;

public class a$_lancet {

	private a$_lancet() {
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

}
