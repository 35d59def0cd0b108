/*
 * An interceptor that stops a start-live chain with a toast in three cases: no network, a 2G
 * mobile connection, or a current user for whom childrenManagerForbidCreateLiveRoom returns true.
 * The checks run in that order and only the first failing one shows its toast. Only when all three
 * pass does it call chain.proceed, which hands over to the next interceptor.
 */
package com.bytedance.android.live.broadcast.preview.interceptor;

import android.content.Context;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.uikit.util.UiUtils;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livesdkapi.Interceptor;
import com.bytedance.common.utility.NetworkUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NetworkGuard implements Interceptor {

    public static ChangeQuickRedirect redirect;

    @Override
    public final void check(Interceptor.Chain chain) {
        ChangeQuickRedirect patchRedirect = redirect;
        if (PatchProxy.proxy(new Object[]{chain}, this, patchRedirect, false, 3762).isSupported) {
            return;
        }
        // The context comes from the chain's shared callback and serves both the network checks
        // and the toasts.
        Context context = chain.getCallback().context;
        if (!NetworkUtils.isNetworkAvailable(context)) {
            UiUtils.showToast(context, 2131570251);
        } else if (NetworkUtils.getNetworkType(context) == NetworkUtils.NetworkType.MOBILE_2G) {
            UiUtils.showToast(context, 2131571960);
        } else if (ServiceManager.get(UserHostService.class).user().getCurrentUser().childrenManagerForbidCreateLiveRoom()) {
            UiUtils.showToast(context, 2131570123);
        } else {
            chain.proceed();
        }
    }
}
