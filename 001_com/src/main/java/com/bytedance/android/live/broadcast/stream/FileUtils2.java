/*
 * Tells whether a file exists at a given path. A PatchProxy patch that supplies a result answers
 * first; otherwise a null or empty path gives false, and any other path is checked with
 * File.exists.
 */
package com.bytedance.android.live.broadcast.stream;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

public final class FileUtils2 {
    public static ChangeQuickRedirect patchRedirect;

    public static boolean fileExists(String str) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 3930);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            return new File(str).exists();
        }
    }
}
