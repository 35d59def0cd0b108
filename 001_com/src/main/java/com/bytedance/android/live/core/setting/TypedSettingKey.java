/*
 * A SettingKey whose value is read through SettingsFacade from the "TT_APP_SETTING" group, using
 * the key's name and type and passing its default value along.
 */
package com.bytedance.android.live.core.setting;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class TypedSettingKey<T> extends SettingKey<T> {
    public static ChangeQuickRedirect patchRedirect;

    public TypedSettingKey(String name, T defaultValue) {
        super(name, defaultValue);
    }

    @Override
    public final T getValue() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 7655);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        // getType() comes from SettingKey, so the value is parsed as whatever type that class
        // reports for this key.
        return SettingsFacade.getTypedSetting("TT_APP_SETTING", getName(), getType(), getDefaultValue());
    }
}
