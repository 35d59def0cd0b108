/*
 * Handles the value that AudioFocusManager.load emits for ZipLoader.loadByType, on the main
 * thread. A non-empty string becomes a TypedZipResource when the type is 5 or 6; that resource is
 * then either reported at once through the callback, when its extracted path exists, or handed to
 * the loader to unzip. Any other type, an empty string or a non-string value ends the call without
 * touching the callback.
 */
package com.bytedance.android.livesdk.zipresource;

import android.content.Context;

import com.bytedance.android.livesdk.coupon.TypedZipResource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class LoadResultConsumer implements Consumer<Object> {
    public static ChangeQuickRedirect patchRedirect;
    private final ZipLoader.LoadCallback callback;
    private final Context context;
    private final ZipLoader loader;
    private final int type;

    LoadResultConsumer(ZipLoader zipLoader, int i, ZipLoader.LoadCallback loadCallback, Context context) {
        this.loader = zipLoader;
        this.type = i;
        this.callback = loadCallback;
        this.context = context;
    }

    public final void accept(Object obj) {
        if (!PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, 34586)) {
            ZipLoader zipLoader = this.loader;
            int i = this.type;
            ZipLoader.LoadCallback loadCallback = this.callback;
            Context context = this.context;
            // The loader's own PatchProxy check, keyed on ZipLoader.patchRedirect, can take over
            // the whole handling before any resource is built.
            if (!PatchProxy.isSupport(new Object[]{Integer.valueOf(i), loadCallback, context, obj}, zipLoader, ZipLoader.patchRedirect, false, 34597)) {
                if (obj instanceof String) {
                    String str = (String) obj;
                    if (str.length() > 0) {
                        ZipResource zipResource = null;
                        // Worked case: obj "abc" with type 5 builds TypedZipResource("abc", 5),
                        // while type 7 leaves zipResource null and nothing further happens.
                        if (PatchProxy.isSupport(new Object[]{str, Integer.valueOf(i)}, zipLoader, ZipLoader.patchRedirect, false, 34592)) {
                            zipResource = (ZipResource) PatchProxy.accessDispatch(new Object[]{str, Integer.valueOf(i)}, zipLoader, ZipLoader.patchRedirect, false, 34592);
                        } else if (5 == i) {
                            zipResource = new TypedZipResource(str, 5);
                        } else if (6 == i) {
                            zipResource = new TypedZipResource(str, 6);
                        }
                        if (zipResource != null) {
                            // isDownloaded checks that getPath() names an existing file, so an
                            // already-extracted resource skips unzip and goes straight to
                            // onLoaded.
                            if (zipResource.isDownloaded()) {
                                if (loadCallback != null) {
                                    loadCallback.onLoaded(zipResource);
                                }
                            } else {
                                // The callback travels with the unzip so that RetryConsumer can
                                // report to it once extraction makes the resource count as
                                // downloaded.
                                zipLoader.unzip(context, zipResource, loadCallback);
                            }
                        }
                    }
                }
            } else {
                PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), loadCallback, context, obj}, zipLoader, ZipLoader.patchRedirect, false, 34597);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, 34586);
        }
    }
}
