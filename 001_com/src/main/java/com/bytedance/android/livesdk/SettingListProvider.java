/*
 * Adapts one SettingKey to StringListProvider by returning its current value cast to List. The
 * value is read on each getStrings call, so a changed setting shows up on the next call. A patch
 * hook can supply the list instead.
 */
package com.bytedance.android.livesdk;

import com.bytedance.android.live.core.setting.SettingKey;
import com.bytedance.android.live.network.provider.StringListProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public final class SettingListProvider implements StringListProvider {
    public static ChangeQuickRedirect patchRedirect;
    private final SettingKey setting;

    SettingListProvider(SettingKey settingKey) {
        this.setting = settingKey;
    }

    @Override
    public final List getStrings() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 17287);
        if (result.isSupported) {
            return (List) result.result;
        }
        // The cast is unchecked for element types; a value that is not a List throws
        // ClassCastException.
        return (List) this.setting.getValue();
    }
}
