/*
 * Click listener for one filter row. It keeps the adapter, the row position and the view holder
 * captured at bind time, and forwards each click to the adapter's onItemClick. It skips that call
 * when a Robust patch redirect reports that it handled the click.
 */
package com.bytedance.android.live.effect.adapter;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FilterItemClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final LiveFilterAdapter adapter;
    private final int position;
    private final LiveFilterAdapter.ViewHolder holder;

    FilterItemClickListener(LiveFilterAdapter adapter, int position, LiveFilterAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 8836).isSupported) {
            return;
        }
        // The position is the value from the last bind. The adapter's full rebind after each
        // selection keeps it current.
        adapter.onItemClick(position, holder, v);
    }
}
