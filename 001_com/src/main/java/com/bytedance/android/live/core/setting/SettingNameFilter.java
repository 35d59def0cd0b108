/*
 * A predicate that keeps a SettingKey when its name contains the query captured at construction,
 * ignoring case. For example, the query "Gift" keeps a key named "live_gift_panel".
 */
package com.bytedance.android.live.core.setting;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Predicate;

public final class SettingNameFilter implements Predicate {
    public static ChangeQuickRedirect patchRedirect;
    private final CharSequence query;

    SettingNameFilter(CharSequence query) {
        this.query = query;
    }

    @Override
    public final boolean test(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 7616);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        CharSequence query = this.query;
        SettingKey key = (SettingKey) obj;
        // A patch at SettingSearchWatcher's filter point can decide the result in place of the
        // name match.
        PatchProxyResult filterProxy = PatchProxy.proxy(new Object[]{query, key}, null, SettingSearchWatcher.patchRedirect, true, 7619);
        if (filterProxy.isSupported) {
            return (Boolean) filterProxy.result;
        }
        // Case-insensitive match of the setting name against the query
        return key.getName().toLowerCase().contains(query.toString().toLowerCase());
    }
}
