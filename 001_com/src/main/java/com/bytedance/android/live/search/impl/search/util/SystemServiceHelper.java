/*
 * Wraps Application.getSystemService so that fetching the "clipboard" service off the main thread
 * is sent to CrashReporter, while every other name passes straight through. The shared
 * LancetFlags.clipboardFirstInit flag marks the first clipboard fetch, whose report carries a
 * "[First]" prefix. That flag is cleared on the first fetch whichever thread it happens on. The
 * service object is returned in every case, reported or not.
 */
package com.bytedance.android.live.search.impl.search.util;

import android.app.Application;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.lancet.LancetFlags;

public final class SystemServiceHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    static Object getSystemService(Application application, String name) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{application, name}, null, redirect, true, 14957);
        if (result.isSupported) {
            return result.result;
        } else if (!"clipboard".equals(name)) {
            return application.getSystemService(name);
        } else {
            Object systemService = application.getSystemService(name);
            // Reports a ClipboardManager created off the main thread; the flag marks the first occurrence
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                if (!LancetFlags.clipboardFirstInit) {
                    CrashReporter.report(new RuntimeException("ClipboardManager init not in UI thread"));
                } else {
                    CrashReporter.report(new RuntimeException("[First] ClipboardManager init not in UI thread"));
                    LancetFlags.clipboardFirstInit = false;
                }
            } else if (!LancetFlags.clipboardFirstInit) {
                return systemService;
            } else {
                LancetFlags.clipboardFirstInit = false;
            }
            return systemService;
        }
    }
}
