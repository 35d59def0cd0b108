/*
 * Observable source behind ZipLoader.unzip: it extracts the zip at val$path into the directory
 * that holds it and emits one string describing the outcome. An empty path, or a file that does
 * not exist, emits an empty string. An IOException from ZipUtils.unzip emits "IOException" rather
 * than an error, so the stream does not fail on it and RetryConsumer decides whether to try again.
 */
package com.bytedance.android.livesdk.zipresource;

import android.text.TextUtils;

import com.bytedance.android.livesdk.utils.ZipUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.IOException;

public final class ZipLoader$1 implements ObservableOnSubscribe<String> {
    public static ChangeQuickRedirect patchRedirect;
    final String val$path;
    final ZipLoader this$0;

    ZipLoader$1(ZipLoader zipLoader, String str) {
        this.this$0 = zipLoader;
        this.val$path = str;
    }

    public final void subscribe(ObservableEmitter<String> observableEmitter) throws Exception {
        if (!PatchProxy.isSupport(new Object[]{observableEmitter}, this, patchRedirect, false, 34590)) {
            // For example, an empty path emits ""; RetryConsumer then finds the resource still not
            // downloaded and retries while retryCount allows.
            if (TextUtils.isEmpty(val$path)) {
                observableEmitter.onNext("");
                return;
            }
            String str;
            File file = new File(val$path);
            if (file.exists()) {
                // Extracts next to the archive and emits the target directory, or "IOException" on failure
                str = file.getParent();
                try {
                    ZipUtils.unzip(file.getPath(), str);
                } catch (IOException e) {
                    str = "IOException";
                }
                observableEmitter.onNext(str);
                return;
            }
            observableEmitter.onNext("");
            return;
        }
        PatchProxy.accessDispatch(new Object[]{observableEmitter}, this, patchRedirect, false, 34590);
    }
}
