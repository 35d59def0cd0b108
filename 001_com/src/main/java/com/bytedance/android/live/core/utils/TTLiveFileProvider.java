/*
 * Subclasses FileProvider and adds getUri, which forwards to getUriForFile and returns a content
 * Uri for the file under authority str. The file must lie in a path the provider's configuration
 * allows, or getUriForFile throws IllegalArgumentException.
 */
package com.bytedance.android.live.core.utils;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

public class TTLiveFileProvider extends FileProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Uri getUri(Context context, String str, File file) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, str, file}, null, changeQuickRedirect, true, 8130);
        if (proxy.isSupported) {
            return (Uri) proxy.result;
        }
        return getUriForFile(context, str, file);
    }
}
