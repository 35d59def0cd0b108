/*
 * Handles a tap on a sticker in the composer list, working on the adapter's shared list,
 * selection, pending sticker and click-time map. It first asks the helper to refresh the sticker's
 * tag. It then either starts a download when the model is not ready, or toggles the selection when
 * it is, and redraws each row whose state changed.
 */
package com.bytedance.android.live.effect.sticker.ui;

import android.view.View;

import com.bytedance.android.live.effect.api.EffectConstants;
import com.bytedance.android.live.effect.model.StickerModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ListItemClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final LiveStickerComposerListAdapter adapter;
    private final int position;
    private final LiveStickerComposerListAdapter.ItemListener listener;
    private final StickerModel item;

    ListItemClickListener(LiveStickerComposerListAdapter adapter, int position, LiveStickerComposerListAdapter.ItemListener listener, StickerModel item) {
        this.adapter = adapter;
        this.position = position;
        this.listener = listener;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9604).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{position, listener, item, v}, adapter, LiveStickerComposerListAdapter.changeQuickRedirect, false, 9621).isSupported) {
            // The sticker is read from the list by the captured position at tap time. The captured
            // item is used only to find the row redrawn at the end.
            StickerModel clicked = adapter.stickerList.get(position);
            adapter.stickerHelper.updateTag(clicked.effectId, clicked.tagsUpdatedAt, new ItemLoadCallback(adapter, clicked, listener));
            if (!adapter.stickerHelper.isModelReady(clicked)) {
                // Remember when the download was requested
                adapter.clickTimeMap.put(clicked.id, System.currentTimeMillis());
                // The pending sticker is recorded before the download starts, and the adapter
                // itself is the download callback. The current selection is left as it was.
                adapter.pendingSticker = clicked;
                adapter.stickerHelper.downloadEffect(EffectConstants.STICKER_PANEL_TITLE, clicked, adapter);
            } else {
                StickerModel previous = adapter.selectedSticker;
                adapter.selectedSticker = clicked;
                // Clicking the selected sticker again deselects it
                if (StickerModel.isSameEffect(adapter.selectedSticker, previous)) {
                    adapter.selectedSticker = null;
                }
                // Example: with A selected, tapping a ready B selects B and redraws A's row.
                // Tapping A again sets the selection to null, and A's row is redrawn here and
                // again below.
                if (previous != null && adapter.stickerList.contains(previous)) {
                    int indexOf = adapter.stickerList.indexOf(previous);
                    if (indexOf >= 0) {
                        adapter.notifyItemChanged(indexOf);
                    }
                }
                // The listener receives the new selection, which is null after a deselect.
                if (adapter.itemClickListener != null) {
                    adapter.itemClickListener.onItemClick(adapter.selectedSticker);
                }
            }
            int itemPosition = adapter.getPosition(item);
            // A negative position from getPosition is skipped, so no row is redrawn for it.
            if (itemPosition >= 0) {
                adapter.notifyItemChanged(itemPosition);
            }
        }
    }
}
