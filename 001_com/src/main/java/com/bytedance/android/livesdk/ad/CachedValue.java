/*
 * A setting key whose value is read from SettingCache before SettingStore. On a cache miss,
 * getValue loads the value from SettingStore and stores it back through setValue, so later reads
 * come from the cache. setValue writes only to SettingCache and does not call the parent setter.
 * getRaw and setRaw skip the cache and use SettingKey's own getValue and setValue.
 */
package com.bytedance.android.livesdk.ad;

import com.bytedance.android.livesdkapi.depend.setting.SettingKey;
import com.bytedance.android.livesdkapi.depend.setting.SettingStore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class CachedValue<T> extends SettingKey<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The key name and default value go straight to SettingKey.
     */
    public CachedValue(String str, T t) {
        super(str, t);
    }

    public final T getRaw() {
        ChangeQuickRedirect changeQuickRedirect = CachedValue.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38352);
        if (result.isSupported) {
            return (T) result.result;
        }
        // Uses the parent implementation directly, not the cached override below.
        return super.getValue();
    }

    public final void setRaw(T t) {
        ChangeQuickRedirect changeQuickRedirect = CachedValue.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 38351).isSupported) {
            return;
        }
        super.setValue(t);
    }

    /** getValue under the short name some callers use. */
    public final T get() {
        return getValue();
    }

    @Override
    public final T getValue() {
        ChangeQuickRedirect changeQuickRedirect = CachedValue.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38353);
        if (result.isSupported) {
            return (T) result.result;
        }
        // On a cache miss, load the stored value and cache it.
        Object value = SettingCache.get(this);
        if (value == null) {
            value = SettingStore.load(this);
            setValue((T) value);
        }
        return (T) value;
    }

    @Override
    public final void setValue(T t) {
        ChangeQuickRedirect changeQuickRedirect = CachedValue.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 38354).isSupported) {
            return;
        }
        // Only the cache is updated because the parent setValue is not called; setRaw is the way
        // to reach SettingKey's own setter.
        SettingCache.put(this, t);
    }
}
