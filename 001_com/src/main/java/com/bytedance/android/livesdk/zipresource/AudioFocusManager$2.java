/*
 * Callable that stores a path and a type when built and passes them to
 * AudioFocusManager.createResource only when call() runs, returning that result; PatchProxy may
 * return a redirected value instead.
 */
package com.bytedance.android.livesdk.zipresource;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.Callable;

public final class AudioFocusManager$2 implements Callable {
    public static ChangeQuickRedirect patchRedirect;
    final String val$path;
    final int val$type;

    AudioFocusManager$2(String str, int i) {
        this.val$path = str;
        this.val$type = i;
    }

    @Override
    public final Object call() throws Exception {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 34578)) {
            return PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 34578);
        }
        return AudioFocusManager.createResource(this.val$path, this.val$type);
    }
}
