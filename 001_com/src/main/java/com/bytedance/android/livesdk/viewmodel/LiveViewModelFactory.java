/*
 * ViewModelProvider factory that builds only RoomStatsViewModel and throws
 * IllegalArgumentException for any other requested class.
 */
package com.bytedance.android.livesdk.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.bytedance.android.livesdk.live.data.RoomStatsViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class LiveViewModelFactory implements ViewModelProvider.Factory {

    public static ChangeQuickRedirect redirect;

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{modelClass}, this, redirect, false, 39096);
        if (result.isSupported) {
            return (T) result.result;
        }
        // isAssignableFrom passes when the requested class is RoomStatsViewModel or one of its
        // supertypes, so asking for ViewModel.class also yields a RoomStatsViewModel.
        if (modelClass.isAssignableFrom(RoomStatsViewModel.class)) {
            //noinspection unchecked
            return (T) new RoomStatsViewModel();
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
