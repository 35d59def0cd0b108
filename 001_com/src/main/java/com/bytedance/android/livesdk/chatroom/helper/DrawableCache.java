/*
 * Process-wide holder for drawables keyed by string, backed by an LruCache built with a capacity
 * of 10. Callers share one lazily created instance from getInstance. They store a drawable with
 * putDrawable and read it back with getDrawable, and both go straight to that one cache.
 */
package com.bytedance.android.livesdk.chatroom.helper;

import android.graphics.drawable.Drawable;

import com.bytedance.android.live.core.functions.LruCache;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class DrawableCache {
    public static ChangeQuickRedirect redirect;
    private static DrawableCache instance;
    private LruCache<String, Drawable> drawableCache;

    private DrawableCache() {
        this.drawableCache = new LruCache<>(10);
    }

    /**
     * The instance is created on the first call, and every later call returns that same object and
     * so the same cache.
     */
    public static DrawableCache getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, redirect, true, 22879);
        if (proxyResult.isSupported) {
            return (DrawableCache) proxyResult.result;
        }
        if (instance == null) {
            instance = new DrawableCache();
        }
        return instance;
    }

    public final Drawable getDrawable(String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, this, redirect, false, 22878);
        if (proxyResult.isSupported) {
            return (Drawable) proxyResult.result;
        }
        return this.drawableCache.get(str);
    }

    public final void putDrawable(String str, Drawable drawable) {
        if (PatchProxy.proxy(new Object[]{str, drawable}, this, redirect, false, 22875).isSupported) {
            return;
        }
        this.drawableCache.put(str, drawable);
    }
}
