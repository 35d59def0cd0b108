/*
 * Singleton IWidgetProvider that keeps at most one widget per class and hands it out again while
 * that widget is not alive. provide creates missing widgets by reflection through the no-argument
 * constructor and marks them recyclable before caching them. clearCache calls clearAfterDestroyed
 * on every cached widget and then empties the cache.
 */
package com.bytedance.android.livesdk;

import com.bytedance.ies.sdk.widgets.IRecyclableWidget;
import com.bytedance.ies.sdk.widgets.IWidgetProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public class RecyclableWidgetProvider implements IWidgetProvider {
    public static ChangeQuickRedirect patchRedirect;
    private static volatile RecyclableWidgetProvider instance;
    /**
     * Keyed by the requested class, so each class has one cached entry, and a newly built widget
     * overwrites the previous one.
     */
    private Map<Class, IRecyclableWidget> widgetCache = new HashMap();

    public static RecyclableWidgetProvider getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 17276);
        if (result.isSupported) {
            return (RecyclableWidgetProvider) result.result;
        }
        // Double-checked locking over the volatile field builds the singleton once.
        if (instance == null) {
            synchronized (RecyclableWidgetProvider.class) {
                if (instance == null) {
                    instance = new RecyclableWidgetProvider();
                }
            }
        }
        return instance;
    }

    public final void clearCache() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 17275).isSupported) {
            // Each widget is cleaned up before the map is cleared, so none is dropped without
            // clearAfterDestroyed.
            for (Map.Entry value : this.widgetCache.entrySet()) {
                ((IRecyclableWidget) value.getValue()).clearAfterDestroyed();
            }
            this.widgetCache.clear();
        }
    }

    // A cached widget that is still alive is cleared and replaced by a new instance.
    @Override
    public <T extends IRecyclableWidget> T provide(Class<T> cls) {
        T t;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cls}, this, patchRedirect, false, 17278);
        if (result.isSupported) {
            return (T) result.result;
        }
        IRecyclableWidget iRecyclableWidget = this.widgetCache.get(cls);
        // A cached widget that is not alive is returned unchanged and stays cached. With no entry,
        // t starts as null and a new widget is built below.
        if (iRecyclableWidget == null || !iRecyclableWidget.isAlive()) {
            t = (T) iRecyclableWidget;
        } else {
            iRecyclableWidget.clearAfterDestroyed();
            t = null;
        }
        if (t == null) {
            try {
                // newInstance needs an accessible no-argument constructor. Reflection failures are
                // rethrown as unchecked RuntimeException, and the cache is left untouched.
                t = cls.newInstance();
                // Called before caching, so every widget this method creates is flagged
                // recyclable.
                t.setRecyclable();
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (InstantiationException e2) {
                throw new RuntimeException(e2);
            }
            this.widgetCache.put(cls, t);
        }
        return t;
    }
}
