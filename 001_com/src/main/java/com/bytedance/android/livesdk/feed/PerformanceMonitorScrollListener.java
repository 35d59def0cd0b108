/*
 * Sends the page name to the PerformanceManagerKey service whenever the list's scroll state
 * changes to anything other than idle. Monitoring therefore covers dragging and settling but not
 * the return to rest.
 */
package com.bytedance.android.livesdk.feed;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdkapi.service.PerformanceManagerKey;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PerformanceMonitorScrollListener extends RecyclerView.OnScrollListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String pageName;

    public PerformanceMonitorScrollListener(String pageName) {
        this.pageName = pageName;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (PatchProxy.proxy(new Object[]{recyclerView, newState}, this, changeQuickRedirect, false, 27615).isSupported) {
            return;
        }
        // Idle transitions are skipped, while every drag or settle transition makes its own call.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        // getService's result is used without a null check, so the service must be registered.
        ServiceManager.getService(PerformanceManagerKey.class).monitorPerformance(pageName);
    }

}
