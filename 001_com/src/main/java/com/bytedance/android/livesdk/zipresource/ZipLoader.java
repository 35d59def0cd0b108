/*
 * Loads zip-packed resources by type in two stages, each subscribed on an RxJava io thread and
 * delivered on the main thread. loadByType asks AudioFocusManager.load for a value and hands it to
 * LoadResultConsumer, which builds the resource and either reports it or calls unzip. unzip counts
 * the attempt in retryCount, extracts through ZipLoader$1 and passes the outcome string to
 * RetryConsumer, which loops back into unzip until the resource exists or three attempts are
 * spent. Callers receive the resource only through LoadCallback.onLoaded.
 */
package com.bytedance.android.livesdk.zipresource;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public final class ZipLoader {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Called on the main thread, and only with a resource whose isDownloaded check has just
     * passed.
     */
    public interface LoadCallback {
        void onLoaded(ZipResource zipResource);
    }

    public final void loadByType(Context context, int i, LoadCallback loadCallback) {
        if (!PatchProxy.isSupport(new Object[]{context, Integer.valueOf(i), loadCallback}, this, patchRedirect, false, 34591)) {
            AudioFocusManager.load(context, i).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new LoadResultConsumer(this, i, loadCallback, context), IgnoreResultConsumer.INSTANCE);
        } else {
            PatchProxy.accessDispatch(new Object[]{context, Integer.valueOf(i), loadCallback}, this, patchRedirect, false, 34591);
        }
    }

    /**
     * Returns without subscribing when fileName is empty or the zip file is missing, so retryCount
     * grows only for attempts that actually start.
     */
    void unzip(Context context, ZipResource zipResource, LoadCallback loadCallback) {
        ZipResource zipResource2 = zipResource;
        LoadCallback loadCallback2 = loadCallback;
        if (PatchProxy.isSupport(new Object[]{context, zipResource2, loadCallback2}, this, patchRedirect, false, 34594)) {
            Object[] objArr = new Object[]{context, zipResource2, loadCallback2};
            PatchProxy.accessDispatch(objArr, this, patchRedirect, false, 34594);
        } else if ((context != null || zipResource2 != null) && !TextUtils.isEmpty(zipResource2.fileName)) {
            File file = new File(zipResource2.fileName);
            if (file.exists()) {
                // Incrementing before the asynchronous work means RetryConsumer sees this attempt
                // already counted when it compares retryCount against 3.
                zipResource2.retryCount++;
                String str = zipResource2.fileName;
                Observable observable;
                if (PatchProxy.isSupport(new Object[]{str}, this, patchRedirect, false, 34596)) {
                    observable = (Observable) PatchProxy.accessDispatch(new Object[]{str}, this, patchRedirect, false, 34596);
                } else {
                    observable = Observable.create(new ZipLoader$1(this, str));
                }
                observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RetryConsumer(this, zipResource2, loadCallback2, context), IgnoreErrorConsumer.INSTANCE);
            }
        }
    }
}
