/*
 * Keeps one lazily created, process-wide DependencyRegistry, reached only through getInstance
 * since the constructor is private. The class holds no other state or behavior.
 */
package com.bytedance.android.livesdk.services;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DependencyRegistry {
    public static ChangeQuickRedirect patchRedirect;
    private static volatile DependencyRegistry instance;

    private DependencyRegistry() {
    }

    public static DependencyRegistry getInstance() {
        // A handled static redirect returns its object without creating the singleton.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 38313);
        if (proxy.isSupported) {
            return (DependencyRegistry) proxy.result;
        }
        // Double-checked locking on the volatile field, so only one instance is ever assigned.
        if (instance == null) {
            synchronized (DependencyRegistry.class) {
                if (instance == null) {
                    instance = new DependencyRegistry();
                }
            }
        }
        return instance;
    }
}
