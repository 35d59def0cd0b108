/*
 * Receives the outcome string of one unzip attempt, on the main thread, and decides what follows.
 * If the resource now counts as downloaded, the callback gets it; otherwise, while retryCount is
 * below 3, another unzip starts. Because ZipLoader.unzip increments retryCount before each
 * attempt, a resource starting from the field's default of 0 gets at most three extractions: after
 * counts 1 and 2 it retries, and at count 3 it stops.
 */
package com.bytedance.android.livesdk.zipresource;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class RetryConsumer implements Consumer<Object> {
    public static ChangeQuickRedirect patchRedirect;
    private final ZipLoader.LoadCallback callback;
    private final Context context;
    private final ZipLoader loader;
    private final ZipResource zip;

    RetryConsumer(ZipLoader zipLoader, ZipResource zipResource, ZipLoader.LoadCallback loadCallback, Context context) {
        this.loader = zipLoader;
        this.zip = zipResource;
        this.callback = loadCallback;
        this.context = context;
    }

    public final void accept(Object obj) {
        if (!PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, 34588)) {
            ZipLoader zipLoader = this.loader;
            ZipResource zipResource = this.zip;
            ZipLoader.LoadCallback loadCallback = this.callback;
            Context context = this.context;
            // The cast relies on ZipLoader$1 emitting a String: the parent directory, an empty
            // string or "IOException".
            String str = (String) obj;
            if (!PatchProxy.isSupport(new Object[]{zipResource, loadCallback, context, str}, zipLoader, ZipLoader.patchRedirect, false, 34595)) {
                if (zipResource.isDownloaded()) {
                    if (loadCallback != null) {
                        loadCallback.onLoaded(zipResource);
                    }
                } else if (zipResource.retryCount < 3) {
                    zipLoader.unzip(context, zipResource, loadCallback);
                } else if (loadCallback != null && !TextUtils.isEmpty(str)) {
                    boolean equals = "IOException".equals(str);
                }
            } else {
                PatchProxy.accessDispatch(new Object[]{zipResource, loadCallback, context, str}, zipLoader, ZipLoader.patchRedirect, false, 34595);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, 34588);
        }
    }
}
