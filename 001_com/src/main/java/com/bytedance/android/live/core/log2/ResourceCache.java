/*
 * Holds one process-wide LruCache from keys of any type to strings, built with cacheSize 50 on the
 * first getInstance call. Callers use the public cache field of that shared instance.
 */
package com.bytedance.android.live.core.log2;

import com.bytedance.android.live.core.functions.LruCache;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 全局共享的缓存单例
 */
public class ResourceCache {

    public static ChangeQuickRedirect changeQuickRedirect;

    private volatile static ResourceCache instance = null;

    // cache size
    private int cacheSize = 50;
    public LruCache<Object, String> cache;

    private ResourceCache(){
        cache = new LruCache<>(cacheSize);

    }
    public static ResourceCache getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6873);
        if (result.isSupported) {
            return (ResourceCache) result.result;
        }

        // The volatile field makes the built object visible to other threads, and the second check
        // inside the lock stops two racing threads from each creating an instance.
        if (instance == null) {
            synchronized (ResourceCache.class) {
                if (instance == null) {
                    instance = new ResourceCache();
                }
            }
        }
        return instance;
    }
}
