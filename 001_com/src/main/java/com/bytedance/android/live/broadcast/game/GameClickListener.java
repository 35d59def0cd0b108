/*
 * Ties one Game to its grid cell, so each click forwards that game and the clicked view to the
 * adapter's onGameClick. The adapter makes a new listener on every bind, so a recycled cell always
 * reports the game it currently shows.
 */
package com.bytedance.android.live.broadcast.game;

import android.view.View;

import com.bytedance.android.live.broadcast.api.model.Game;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GameClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final SelectGameDialogFragment.GamesAdapter adapter;
    private final Game game;

    GameClickListener(SelectGameDialogFragment.GamesAdapter gamesAdapter, Game game) {
        this.adapter = gamesAdapter;
        this.game = game;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2558).isSupported) {
            return;
        }
        this.adapter.onGameClick(this.game, view);
    }
}
