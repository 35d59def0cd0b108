/*
 * Binds one sticker and its row holder to a row's click. A tap reaches the adapter's onItemClicked
 * with the item bound when the row was last filled, not whatever sits at the row's position later.
 */
package com.bytedance.android.live.effect.sticker.ui.gestureV3;

import android.view.View;

import com.bytedance.android.live.effect.model.StickerModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ItemClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeRedirect;

    private final LiveGestureMagicAdapterVCD adapter;
    private final StickerModel item;
    private final LiveGestureMagicAdapterVCD.GestureViewHolder holder;

    ItemClickListener(LiveGestureMagicAdapterVCD adapter, StickerModel item, LiveGestureMagicAdapterVCD.GestureViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[] {view}, this, changeRedirect, false, 9728).isSupported) {
            return;
        }
        // The view is passed through as given. The adapter decides selection from the stored item
        // and holder only.
        adapter.onItemClicked(this.item, this.holder, view);
    }
}
