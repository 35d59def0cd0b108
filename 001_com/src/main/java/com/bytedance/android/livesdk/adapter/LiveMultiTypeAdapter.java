/*
 * Replaces the default setItems with a diffed update. setItems computes a DiffResult between the
 * last applied list and the new one and routes it through an Observable to DiffResultConsumer.
 * That consumer calls applyDiffResult, which installs the list, dispatches the changes and
 * refreshes the snapshot. Errors on that path go to NoopConsumer. The items field is the snapshot
 * the next diff starts from.
 */
package com.bytedance.android.livesdk.adapter;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.DiffUtil.DiffResult;

import com.bytedance.android.live.core.log.LiveLogger;
import com.bytedance.android.live.core.rxutils.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class LiveMultiTypeAdapter extends MultiTypeAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ListDiffCallback diffCallback;
    /**
     * Holds its own copy of the last applied list; the list is cleared and refilled, never
     * replaced.
     */
    private List<?> items = new ArrayList<>();

    @Override
    public final void setItems(List list) {
        ChangeQuickRedirect changeQuickRedirect = LiveMultiTypeAdapter.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 17487).isSupported) {
            return;
        }
        // A null list is ignored and leaves the current items in place.
        if (list != null) {
            this.diffCallback = new ListDiffCallback(this.items, list);
            // calculateDiff runs as an argument to Observable.just, so the diff is computed on the
            // calling thread before RxUtils.createSubject is applied.
            Observable.just(DiffUtil.calculateDiff(this.diffCallback)).compose(RxUtils.createSubject()).subscribe(new DiffResultConsumer(this, list), NoopConsumer.INSTANCE);
        }
    }

    final void applyDiffResult(List list, DiffResult diffResult) throws Exception {
        ChangeQuickRedirect changeQuickRedirect = LiveMultiTypeAdapter.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{list, diffResult}, this, changeQuickRedirect, false, 17488).isSupported) {
            return;
        }
        // The new list is installed before dispatching, so the notifications describe data the
        // adapter already holds.
        super.setItems(list);
        try {
            diffResult.dispatchUpdatesTo(this);
        } catch (Exception e) {
            // After a failed dispatch, the stack trace is logged and the snapshot below is still
            // updated.
            LiveLogger.logStackTrace(6, "LiveMultiTypeAdapter", e.getStackTrace());
        }
        // Updating the snapshot last makes the next setItems diff against this list.
        this.items.clear();
        this.items.addAll(list);
    }
}
