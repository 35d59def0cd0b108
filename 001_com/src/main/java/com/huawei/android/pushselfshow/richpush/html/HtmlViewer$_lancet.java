/*
 * Holds three pass-through wrappers. An activity start first hands the intent to
 * SplashIntentHelper, a WebView load first hands the URL to H5UrlChecker, and a system-service
 * lookup reports off-main-thread clipboard lookups using the shared static
 * LancetFlags.firstClipboardInit.
 */
package com.huawei.android.pushselfshow.richpush.html;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.bytedance.crash.CrashReporter;
import com.ss.android.ugc.aweme.lancet.H5UrlChecker;
import com.ss.android.ugc.aweme.lancet.LancetFlags;
import com.ss.android.ugc.aweme.splash.launch.SplashIntentHelper;

public class HtmlViewer$_lancet {

    static void com_ss_android_ugc_aweme_splash_hook_StartLaunchActivityLancet_startActivity(Activity _this,
            Intent intent) {
        // The intent is processed before startActivity, so any change the helper makes to it
        // reaches the started activity.
        SplashIntentHelper.processIntent(intent);
        _this.startActivity(intent);
    }

    static void com_ss_android_ugc_aweme_lancet_H5UrlCheckLancet_loadUrl(WebView _this, String url) {
        // The check's result is not used. The URL is loaded unless check throws.
        H5UrlChecker.check(url);
        _this.loadUrl(url);
    }

    private HtmlViewer$_lancet() {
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
