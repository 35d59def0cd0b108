/*
 * RxJava Consumer singleton that casts each received value to Boolean and passes it to
 * TTLiveSettingUtil's updateSettings lambda, unless PatchProxy handles the call first.
 */
package com.bytedance.android.live.base.sp;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class SettingsSaveConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    static final Consumer INSTANCE = new SettingsSaveConsumer();

    private SettingsSaveConsumer() {
    }

    @Override
    public final void accept(Object bool) throws Exception {
        if (PatchProxy.proxy(new Object[]{bool}, this, changeQuickRedirect, false, 247).isSupported) {
            return;
        }
        // A value that is not a Boolean makes this cast throw ClassCastException.
        TTLiveSettingUtil._lambda$updateSettings$1$TTLiveSettingUtil((Boolean) bool);
    }
}
