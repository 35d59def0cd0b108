/*
 * Wraps one ResourceDirLoader.loadResourceDir call as a Callable so a directory can be loaded on
 * an executor. call returns the ResourceInfo or null that the loader produces, unless a patch
 * supplies the result.
 */
package com.bytedance.android.livesdk.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.Callable;

public final class ResourceDirLoadTask implements Callable<Object> {
    public static ChangeQuickRedirect redirect;
    final String dirPath;
    final int version;

    public ResourceDirLoadTask(String str, int i) {
        this.dirPath = str;
        this.version = i;
    }

    @Override
    public final Object call() throws Exception {
        ChangeQuickRedirect changeQuickRedirect = redirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38760);
        if (proxy.isSupported) {
            return proxy.result;
        }
        return ResourceDirLoader.loadResourceDir(this.dirPath, this.version);
    }
}
