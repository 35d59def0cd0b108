/*
 * Handles clicks on the header cell by forwarding the clicked view to the adapter's onHeaderClick.
 * The adapter shows that cell at position 0 only when START_LIVE_STYLE is 1.
 */
package com.bytedance.android.live.broadcast.game;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HeaderClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final SelectGameDialogFragment.GamesAdapter adapter;

    HeaderClickListener(SelectGameDialogFragment.GamesAdapter gamesAdapter) {
        this.adapter = gamesAdapter;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2557).isSupported) {
            return;
        }
        this.adapter.onHeaderClick(view);
    }
}
