/*
 * Base for a zip-packed resource: fileName is the archive path built from the two constructor
 * strings plus ".zip", while subclasses supply getPath, the location whose existence makes
 * isDownloaded true. retryCount counts unzip attempts for ZipLoader, and items starts empty.
 */
package com.bytedance.android.livesdk.zipresource;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class ZipResource {
    public static ChangeQuickRedirect patchRedirect;
    public final List<String> items = new ArrayList();
    public String fileName;
    public int retryCount;

    public abstract String getPath();

    /**
     * For example, ("/dir/", "gift") gives "/dir/gift.zip"; no separator is inserted, so the first
     * string has to end with one if it names a directory.
     */
    public ZipResource(String str, String str2) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(str);
        stringBuilder.append(str2);
        stringBuilder.append(".zip");
        this.fileName = stringBuilder.toString();
    }

    public final boolean isDownloaded() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 34563)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 34563)).booleanValue();
        }
        // An empty or null path counts as not downloaded, without touching the file system.
        String path = getPath();
        boolean z = false;
        if (!TextUtils.isEmpty(path)) {
            z = new File(path).exists();
        }
        return z;
    }
}
