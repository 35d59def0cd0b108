/*
 * Callback that, once the asynchronously loaded AV service is available, starts recording from the
 * captured MainActivity with the captured RecordConfig.
 */
package com.ss.android.ugc.aweme.main;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.services.AsyncAVService;
import com.ss.android.ugc.aweme.services.IExternalService;
import com.ss.android.ugc.aweme.services.external.ui.RecordConfig;

public final class MainActivity$9 implements IExternalService.AsyncServiceLoader {
    public static ChangeQuickRedirect patchRedirect;
    final MainActivity activity;
    /**
     * Both fields are set once at construction and passed unchanged to startRecord.
     */
    final RecordConfig recordConfig;

    MainActivity$9(MainActivity mainActivity, RecordConfig recordConfig) {
        this.activity = mainActivity;
        this.recordConfig = recordConfig;
    }

    public final void onLoad(AsyncAVService asyncAVService, long duration) {
        // When the patch proxy handles the call, recording is not started here; otherwise the call
        // goes through the service's UI and record services in that order.
        if (PatchProxy.proxy(new Object[]{asyncAVService, new Long(duration)}, this, patchRedirect, false, 136757).isSupported) {
            return;
        }
        asyncAVService.uiService().recordService().startRecord(this.activity, this.recordConfig);
    }
}
