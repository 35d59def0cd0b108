/*
 * Callback for the asynchronous load of the AV service when jumping to live. It keeps the activity
 * and the record config from the request. Once the service has loaded, it passes them, with the
 * service and the load duration, to Live._lambda$jumpToLive$1$Live.
 */
package com.ss.android.ugc.aweme.live;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.services.AsyncAVService;
import com.ss.android.ugc.aweme.services.IExternalService;
import com.ss.android.ugc.aweme.services.external.ui.RecordConfig;

public final class LiveJumpLoader implements IExternalService.AsyncServiceLoader {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Activity activity;
    private final RecordConfig config;

    LiveJumpLoader(Activity activity, RecordConfig recordConfig) {
        this.activity = activity;
        this.config = recordConfig;
    }

    public final void onLoad(AsyncAVService asyncAVService, long loadDuration) {
        if (PatchProxy.proxy(new Object[]{asyncAVService, new Long(loadDuration)}, this, changeQuickRedirect, false, 130633).isSupported) {
            return;
        }
        Live._lambda$jumpToLive$1$Live(this.activity, this.config, asyncAVService, loadDuration);
    }
}
