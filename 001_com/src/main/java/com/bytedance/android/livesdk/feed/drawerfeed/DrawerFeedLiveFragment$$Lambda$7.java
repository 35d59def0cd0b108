/*
 * Observer that turns each load TaskResult into updates on the fragment: the refresh spinner, the
 * first-load flag, a success callback, hiding the refresh tip and a load-finished notice. Its body
 * reads and writes the fragment's fields directly, so refreshLayout must be set before the first
 * emission arrives.
 */
package com.bytedance.android.livesdk.feed.drawerfeed;

import androidx.lifecycle.Observer;

import com.bytedance.android.live.core.state.TaskResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DrawerFeedLiveFragment$$Lambda$7 implements Observer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final DrawerFeedLiveFragment fragment;

    DrawerFeedLiveFragment$$Lambda$7(DrawerFeedLiveFragment drawerFeedLiveFragment) {
        this.fragment = drawerFeedLiveFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect2, false, 27806).isSupported) {
            DrawerFeedLiveFragment drawerFeedLiveFragment = this.fragment;
            TaskResult taskResult = (TaskResult) obj;
            ChangeQuickRedirect changeQuickRedirect3 = DrawerFeedLiveFragment.changeQuickRedirect;
            if (!PatchProxy.proxy(new Object[]{taskResult}, drawerFeedLiveFragment, changeQuickRedirect3, false, 27821).isSupported) {
                // the spinner is never shown for the very first result
                drawerFeedLiveFragment.refreshLayout.setRefreshing(taskResult != null && drawerFeedLiveFragment.refreshEnabled && taskResult.isRunning() && drawerFeedLiveFragment.initialLoadDone);
                // The flag is set only after the spinner state is computed, so the first result
                // always sees false. Moving this line above would let the first running load show
                // the spinner.
                drawerFeedLiveFragment.initialLoadDone = true;
                // The success callback fires on every SUCCESS result, repeats included, and only
                // when a callback is registered.
                if (taskResult.status.equals(TaskResult.Status.SUCCESS) && drawerFeedLiveFragment.feedLoadCallback != null) {
                    drawerFeedLiveFragment.feedLoadCallback.onLoadSuccess();
                }
                // The tip is hidden on any result, running or not, but only while it is showing.
                if (drawerFeedLiveFragment.refreshTip != null && drawerFeedLiveFragment.refreshTip.showing) {
                    drawerFeedLiveFragment.refreshTip.hide();
                }
                // Any status other than RUNNING, success or failure alike, counts as finished for
                // the listener.
                if (taskResult.status != TaskResult.Status.RUNNING && drawerFeedLiveFragment.loadStateListener != null) {
                    drawerFeedLiveFragment.loadStateListener.onLoadFinished();
                }
            }
        }
    }
}
