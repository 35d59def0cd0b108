/*
 * Observer bound to one MutableLiveData that reposts each observed value into it with postValue.
 * postValue may be called from any thread and delivers on the main thread, and values posted
 * before the main thread runs collapse to the latest. The inner proxy check uses RxViewModel's
 * redirect, so that class can override the forwarding.
 */
package com.bytedance.android.live.core.rxutils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RxViewModel$$Lambda$0 implements Observer {
    public static ChangeQuickRedirect quickRedirect;
    private final MutableLiveData arg$1;

    RxViewModel$$Lambda$0(MutableLiveData mutableLiveData) {
        this.arg$1 = mutableLiveData;
    }

    @Override
    public final void onChanged(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, quickRedirect, false, 7308).isSupported) {
            MutableLiveData mutableLiveData = this.arg$1;
            ChangeQuickRedirect changeQuickRedirect = RxViewModel.quickRedirect;
            if (!PatchProxy.proxy(new Object[]{mutableLiveData, obj}, null, changeQuickRedirect, true, 7312).isSupported) {
                mutableLiveData.postValue(obj);
            }
        }
    }
}
