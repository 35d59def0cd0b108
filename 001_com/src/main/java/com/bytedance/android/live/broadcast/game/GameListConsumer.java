/*
 * Receives the game list response from the Rx request and passes it to the fragment's
 * initRecyclerView, which hides the progress view and loads response.data into the adapter. A null
 * response would fail there, because its data field is read directly.
 */
package com.bytedance.android.live.broadcast.game;

import com.bytedance.android.live.network.response.ListResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class GameListConsumer implements Consumer<ListResponse> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final SelectGameDialogFragment fragment;

    GameListConsumer(SelectGameDialogFragment selectGameDialogFragment) {
        this.fragment = selectGameDialogFragment;
    }

    @Override
    public final void accept(ListResponse response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2553).isSupported) {
            return;
        }
        this.fragment.initRecyclerView(response);
    }
}
